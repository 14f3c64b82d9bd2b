// Stand-in for AndEngine's texture options; b is the one the wallpaper uses.
package org.andengine.opengl.c;

public class f {
	public static final f b = new f();
}
