// Stand-in for AndEngine's update handler, called with the seconds elapsed in each frame.
package org.andengine.c.e;

public abstract class c {
	public abstract void a(float secondsElapsed);
}
