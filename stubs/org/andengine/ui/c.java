// Stand-in for AndEngine: the callback that ends "create scene", handing the scene on.
package org.andengine.ui;

public interface c {
	void a(org.andengine.c.b.e scene);
}
