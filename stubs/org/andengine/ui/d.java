// Stand-in for AndEngine: the callback that ends "populate scene".
package org.andengine.ui;

public interface d {
	void a();
}
