// Stand-in for AndEngine's sprite: keeps its position, scale, visibility and registered modifiers.
package org.andengine.c.d;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	// The default vertex buffer attributes that a sprite batch is made with.
	public static final Object E = new Object();

	public float x;
	public float y;
	public float scale = 1;
	public boolean visible = true;
	public final List<org.andengine.c.a.d> modifiers = new ArrayList<>();

	/**
	 * Ignores the region, unlike AndEngine's Sprite, which takes its width and height from it.
	 */
	public a_2(org.andengine.opengl.c.c.b region, org.andengine.opengl.d.b vertexBufferObjectManager) {
	}

	public a_2(org.andengine.opengl.c.c.b region, org.andengine.c.d.a.c spriteBatch) {
	}

	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float a_() {
		return x;
	}

	public float f() {
		return y;
	}

	public void e(float scale) {
		this.scale = scale;
	}

	public void a(boolean visible) {
		this.visible = visible;
	}

	// Registers a modifier.
	public void a(org.andengine.c.a.d modifier) {
		modifiers.add(modifier);
	}
}
