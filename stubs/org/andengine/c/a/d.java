// Stand-in for AndEngine's loop modifier: repeats the modifier it wraps.
package org.andengine.c.a;

public class d {
	public final a modifier;

	public d(a modifier) {
		this.modifier = modifier;
	}
}
