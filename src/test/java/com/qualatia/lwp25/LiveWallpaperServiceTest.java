/*
 * Robolectric tests for the wallpaper service running on the AndEngine stubs: start() drives the
 * engine through the host's calls in order (create, surface created, surface changed to 480 by
 * 800, shown), and the tests then check the textures loaded, the sprites attached to the scene,
 * their positions and the accelerometer listener. Settings are changed by writing the default
 * SharedPreferences, which the running service follows with no further calls. Positions are read
 * straight off the stub sprites, so the expected numbers are the centring and parallax arithmetic
 * worked by hand.
 */
package com.qualatia.lwp25;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.List;

import org.andengine.c.d.a_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private Context context;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		sensors = shadowOf(context.getSystemService(SensorManager.class));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is registered before start(), so the service has a sensor to listen to
		// and sendAcceleration has one to send through.
		sensors.addSensor(accelerometer);
	}

	/** Starts the wallpaper as the host does. */
	private void start() {
		// create() runs the service's onCreate, which builds the stub engine from the service's
		// options; onSurfaceCreated then runs resource creation, scene creation and population in
		// that order.
		service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
	}

	private void store(String key, Object value) {
		// Writes synchronously with commit; the running service sees the change straight away, as
		// the sky checks that follow each store show.
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}

	private void tap() {
		// An ACTION_UP at the origin counts as one tap; two calls in a row fall inside the double
		// tap window.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private List<String> sky() {
		// The sky atlas's image names; every check expects exactly one, so a sky change leaves
		// only the new name in it.
		return service.skyTexture.images;
	}

	private void assertAt(a_2 sprite, float x, float y) {
		// a_() and f() are the stub sprite's x and y getters, compared within 0.001.
		assertEquals(x, sprite.a_(), 0.001f);
		assertEquals(y, sprite.f(), 0.001f);
	}

	private void sendAcceleration(float x, float y) {
		// Sends x and y, with z at 0, to every listener registered for the accelerometer.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 0}).build());
	}

	@Test
	public void startFillsTheSceneFromTheAssets() {
		// LEAF is stored off before start, so the test sees the saved value applied while the
		// scene is built.
		store("LEAF", false);
		start();

		org.andengine.b.c.b options = service.g().options;
		assertEquals(org.andengine.b.c.e.PORTRAIT_FIXED, options.orientation);
		assertEquals(600, options.camera.width, 0);
		assertEquals(1000, options.camera.height, 0);
		assertEquals(Arrays.asList("MainTree.png"), service.mainTreeTexture.images);
		assertEquals(Arrays.asList("BackTree.png"), service.backTreeTexture.images);
		assertEquals(Arrays.asList("Sky1.png"), sky());
		assertEquals(Arrays.asList("Leaf_1.png"), service.leaf1Texture.images);
		assertEquals(Arrays.asList("Leaf_2.png"), service.leaf2Texture.images);

		List<a_2> children = service.g().scene.children;
		assertSame(service.scene, service.g().scene);
		// The order attached is sky, back tree, the ten leaves1, main tree, then the ten leaves2:
		// 1 + 1 + 10 + 1 + 10 = 23 children.
		assertEquals(23, children.size());
		assertSame(service.skySprite, children.get(0));
		assertSame(service.backTreeSprite, children.get(1));
		assertEquals(Arrays.asList(service.leaves1), children.subList(2, 12));
		assertSame(service.mainTreeSprite, children.get(12));
		assertEquals(Arrays.asList(service.leaves2), children.subList(13, 23));
		assertEquals(15, service.skySprite.scale, 0);
		assertEquals(4, service.backTreeSprite.scale, 0);
		// Children 2 to 22 minus the main tree at 12 are the 20 leaves; each has two loop
		// modifiers, a curved move and then a duration-only one.
		for (a_2 leaf : children.subList(2, 23)) {
			if (leaf == service.mainTreeSprite) {
				continue;
			}
			assertEquals(2, leaf.modifiers.size());
			assertTrue(leaf.modifiers.get(0).modifier instanceof org.andengine.c.a.e);
			assertTrue(leaf.modifiers.get(1).modifier instanceof org.andengine.c.a.f);
			// The saved LEAF setting is applied.
			assertFalse(leaf.visible);
		}
		// Centred in the 600 by 1000 portrait camera.
		assertAt(service.mainTreeSprite, 300 - 650, 500 - 650);
		// Each sprite subtracts a fixed amount from the camera centre (650 for the main tree,
		// 162.5 for the back tree, 50 for the sky); only the centre moves with orientation.
		assertAt(service.backTreeSprite, 300 - 162.5f, 500 - 162.5f);
		assertAt(service.skySprite, 300 - 50, 500 - 50);
		// Exactly one update handler is registered, the FrameUpdateHandler, and PARALLAX on by
		// default leaves the service listening to the accelerometer.
		assertEquals(1, service.g().updateHandlers.size());
		assertTrue(service.g().updateHandlers.get(0) instanceof FrameUpdateHandler);
		assertTrue(sensors.hasListener(service));
	}

	@Test
	public void landscapeStartGivesTheWideCamera() {
		// The land qualifier makes the service start in landscape, which swaps the camera to 1000
		// by 600 and moves the centre to (500, 300).
		RuntimeEnvironment.setQualifiers("land");
		start();

		org.andengine.b.c.b options = service.g().options;
		assertEquals(org.andengine.b.c.e.LANDSCAPE_FIXED, options.orientation);
		assertEquals(1000, options.camera.width, 0);
		assertEquals(600, options.camera.height, 0);
		assertAt(service.mainTreeSprite, 500 - 650, 300 - 650);
		assertAt(service.skySprite, 500 - 50, 300 - 50);
	}

	@Test
	public void doubleTapCyclesTheSky() {
		start();
		// Seven double taps from Sky1 step through Sky2 to Sky7 and then wrap: i = 8 expects Sky1.
		for (int i = 2; i <= 8; i++) {
			tap();
			tap();
			assertEquals(Arrays.asList("Sky" + (i == 8 ? 1 : i) + ".png"), sky());
		}
	}

	@Test
	public void onlyTwoQuickTapsWithDoubleTapOnChangeTheSky() throws InterruptedException {
		start();
		tap();
		assertEquals(Arrays.asList("Sky1.png"), sky());

		// The wallpaper reads the real clock.
		Thread.sleep(301);
		tap();
		assertEquals(Arrays.asList("Sky1.png"), sky());

		// The slow tap starts a pair that a quick one ends; a third quick tap starts a new pair.
		tap();
		assertEquals(Arrays.asList("Sky2.png"), sky());
		tap();
		assertEquals(Arrays.asList("Sky2.png"), sky());

		// BACKGROUND left at its default loads no sky, and taps change none while double tap is off.
		store("DOUBLE_TAP", false);
		// Turning double tap off does not by itself reload the sky.
		assertEquals(Arrays.asList("Sky2.png"), sky());
		tap();
		tap();
		tap();
		assertEquals(Arrays.asList("Sky2.png"), sky());
	}

	@Test
	public void settingsReachTheRunningWallpaper() {
		start();
		store("DOUBLE_TAP", false);
		store("BACKGROUND", "4");
		// BACKGROUND "4" loads Sky5.png, the stored index plus one.
		assertEquals(Arrays.asList("Sky5.png"), sky());

		store("PARALLAX", false);
		// The listener is removed and added again as PARALLAX is stored off and on.
		assertFalse(sensors.hasListener(service));
		store("PARALLAX", true);
		assertTrue(sensors.hasListener(service));

		store("LEAF", false);
		for (int i = 0; i < 10; i++) {
			assertFalse(service.leaves1[i].visible || service.leaves2[i].visible);
		}
		store("LEAF", true);
		for (int i = 0; i < 10; i++) {
			assertTrue(service.leaves1[i].visible && service.leaves2[i].visible);
		}
	}

	@Test
	public void accelerationMovesTheTreesByTheFilteredOffsetPerRotation() {
		start();
		// filtered (1, 2), offset (4, 8); rotation 0 gives (4, -8).
		sendAcceleration(5, 10);
		assertAt(service.mainTreeSprite, -350 + 4 * 3, -150 - 8 * 2);
		assertAt(service.backTreeSprite, 137.5f + 4 * 4, 337.5f - 8 * 4);

		// A surface change records rotation 1: filtered (1.8, 3.6), offset (3.2, 6.4) gives (-6.4, -3.2).
		Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
		shadowOf(display).setRotation(Surface.ROTATION_90);
		// The surface change does not recentre the trees: the second move starts at -338, -166,
		// where the first left the main tree.
		engine.onSurfaceChanged(null, 0, 800, 480);
		sendAcceleration(5, 10);
		assertAt(service.mainTreeSprite, -338 - 6.4f * 3, -166 - 3.2f * 2);
	}

	@Test
	public void hidingStopsTheAccelerometerAndShowingRestartsIt() {
		start();
		engine.onVisibilityChanged(false);
		// Hiding unregisters the listener, and showing registers it again only while PARALLAX is
		// on.
		assertFalse(sensors.hasListener(service));
		engine.onVisibilityChanged(true);
		assertTrue(sensors.hasListener(service));

		store("PARALLAX", false);
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
		assertFalse(sensors.hasListener(service));

		// Once destroyed, the wallpaper no longer follows the settings.
		service.onDestroy();
		store("PARALLAX", true);
		assertFalse(sensors.hasListener(service));
	}

	@Test
	public void rotationRescalesTheSceneAndRecentresTheSprites() {
		start();
		Configuration landscape = new Configuration();
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Landscape scales the scene to 600 / 1000 = 0.6 across and 1000 / 600 ≈ 1.667 down and
		// recentres on (500, 300); portrait puts both scales back to 1 and the centre back to
		// (300, 500).
		service.onConfigurationChanged(landscape);
		assertEquals(0.6f, service.scene.scaleX, 0.001f);
		assertEquals(1000 / 600f, service.scene.scaleY, 0.001f);
		assertAt(service.mainTreeSprite, 500 - 650, 300 - 650);

		Configuration portrait = new Configuration();
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		service.onConfigurationChanged(portrait);
		assertEquals(1, service.scene.scaleX, 0);
		assertEquals(1, service.scene.scaleY, 0);
		assertAt(service.mainTreeSprite, 300 - 650, 500 - 650);
	}
}
