// Stand-in for AndEngine's bitmap texture atlas: keeps its size and the names of the images put in
// it. No GL: loading uploads nothing.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	public int width;
	public int height;
	public final List<String> images = new ArrayList<>();

	public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) {
		a(width, height);
	}

	public void a(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// Load: there is no GL to upload to.
	public void j() {
	}

	// Clears the images.
	public void l() {
		images.clear();
	}
}
