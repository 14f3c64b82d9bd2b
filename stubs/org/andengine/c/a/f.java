// Stand-in for AndEngine: a modifier given only its duration. There is no frame loop to run it.
package org.andengine.c.a;

public class f extends a {
	public f(float duration) {
	}
}
