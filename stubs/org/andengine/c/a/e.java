// Stand-in for AndEngine's curved move modifier: a move through three points, with an ease.
package org.andengine.c.a;

public class e extends a {
	public final float[] x;
	public final float[] y;

	public e(float duration, float x1, float y1, float x2, float y2, float x3, float y3, org.andengine.d.h.a.b ease) {
		super(duration);
		this.x = new float[] {x1, x2, x3};
		this.y = new float[] {y1, y2, y3};
	}
}
