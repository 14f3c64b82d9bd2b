// Stand-in for AndEngine's scene: keeps its children in the order attached and its scale.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class e {
	public final List<org.andengine.c.d.a_2> children = new ArrayList<>();
	public float scaleX = 1;
	public float scaleY = 1;

	// Attaches a child.
	public void b(org.andengine.c.d.a_2 child) {
		children.add(child);
	}

	public void c(float scaleX) {
		this.scaleX = scaleX;
	}

	public void d(float scaleY) {
		this.scaleY = scaleY;
	}

	public void e(float scale) {
		scaleX = scale;
		scaleY = scale;
	}
}
