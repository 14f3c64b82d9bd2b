// Stand-in for AndEngine's engine options: orientation, resolution policy and camera.
package org.andengine.b.c;

public class b {
	public final e orientation;
	public final org.andengine.b.c.a.c resolutionPolicy;
	public final org.andengine.b.a.a_2 camera;
	private final d renderOptions = new d();

	public b(e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.a_2 camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public d e() {
		return renderOptions;
	}
}
