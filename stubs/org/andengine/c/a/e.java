// Stand-in for AndEngine's curved move modifier. There is no frame loop, so it never moves anything.
package org.andengine.c.a;

public class e extends a {
	public e(float duration, float x1, float y1, float x2, float y2, float x3, float y3, org.andengine.d.h.a.b ease) {
	}
}
