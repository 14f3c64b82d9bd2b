// Stand-in for AndEngine: a part of the engine options. Nothing is rendered, so c() changes nothing.
package org.andengine.b.c;

public class d {
	public void c() {
	}
}
