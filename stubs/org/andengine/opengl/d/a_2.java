// Stand-in for AndEngine's vertex buffer draw types.
package org.andengine.opengl.d;

public enum a_2 {
	STATIC
}
