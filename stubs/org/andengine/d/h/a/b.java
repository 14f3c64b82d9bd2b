// Stand-in for AndEngine: an ease function, shared as one instance.
package org.andengine.d.h.a;

public final class b {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}
}
