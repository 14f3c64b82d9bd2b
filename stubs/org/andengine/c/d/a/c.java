// Stand-in for AndEngine's shared sprite vertex buffer. Nothing is drawn, so it holds nothing.
package org.andengine.c.d.a;

public class c {
	public c(org.andengine.opengl.d.b vertexBufferObjectManager, org.andengine.opengl.d.a_2 drawType, Object attributes) {
	}
}
