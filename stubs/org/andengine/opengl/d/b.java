// Stand-in for AndEngine's vertex buffer manager. There is no GL, so it manages nothing.
package org.andengine.opengl.d;

public class b {
}
