// Stand-in for AndEngine: a modifier given only its duration.
package org.andengine.c.a;

public class f extends a {
	public f(float duration) {
		super(duration);
	}
}
