// Stand-in for AndEngine's screen orientations.
package org.andengine.b.c;

public enum e {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
