// Stand-in for AndEngine: a part of the engine options whose c() switches its option on.
package org.andengine.b.c;

public class d {
	public boolean enabled;

	public void c() {
		enabled = true;
	}
}
