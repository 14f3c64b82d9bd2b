// Stand-in for AndEngine's engine: holds the options, the managers, the scene and the registered
// update handlers. No GL and no frame loop: the handlers are kept, never run.
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	public final org.andengine.b.c.b options;
	public final org.andengine.opengl.d.b vertexBufferObjectManager = new org.andengine.opengl.d.b();
	public final org.andengine.opengl.c.e textureManager = new org.andengine.opengl.c.e();
	public final List<org.andengine.c.e.c> updateHandlers = new ArrayList<>();
	public org.andengine.c.b.e scene;

	public a_2(org.andengine.b.c.b options) {
		this.options = options;
	}

	// Registers an update handler.
	public void a(org.andengine.c.e.c updateHandler) {
		updateHandlers.add(updateHandler);
	}
}
