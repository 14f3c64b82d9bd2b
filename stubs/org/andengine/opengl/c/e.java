// Stand-in for AndEngine's texture manager. There is no GL, so it manages nothing.
package org.andengine.opengl.c;

public class e {
}
