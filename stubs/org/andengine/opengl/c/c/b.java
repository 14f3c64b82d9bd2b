// Stand-in for AndEngine's texture region: keeps its width and height.
package org.andengine.opengl.c.c;

public class b {
	private final float width;
	private final float height;

	public b(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
