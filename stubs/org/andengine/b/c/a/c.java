// Stand-in for AndEngine's ratio resolution policy. Nothing is rendered, so it holds nothing.
package org.andengine.b.c.a;

public class c {
	public c(float width, float height) {
	}
}
