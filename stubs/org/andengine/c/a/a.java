// Stand-in for AndEngine: a modifier that lasts a given number of seconds.
package org.andengine.c.a;

public abstract class a {
	public final float duration;

	protected a(float duration) {
		this.duration = duration;
	}
}
