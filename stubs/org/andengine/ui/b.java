// Stand-in for AndEngine: the callback that ends "create resources".
package org.andengine.ui;

public interface b {
	void a();
}
