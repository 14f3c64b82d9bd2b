// Stand-in for AndEngine's texture region factory: opens an image asset under the base path, sizes
// the region from it and adds its name to the atlas.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	private static String assetBasePath = "";

	public static void a(String basePath) {
		assetBasePath = basePath;
	}

	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String name) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetBasePath + name)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetBasePath + name, e);
		}
		atlas.images.add(name);
		return new org.andengine.opengl.c.c.b(bounds.outWidth, bounds.outHeight);
	}
}
