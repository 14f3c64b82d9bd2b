// Stand-in for AndEngine's ratio resolution policy: keeps the width and height it keeps to.
package org.andengine.b.c.a;

public class c {
	public final float width;
	public final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
