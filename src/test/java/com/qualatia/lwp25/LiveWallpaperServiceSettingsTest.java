/*
 * Robolectric tests for the wallpaper's settings activity: each test builds the activity fresh
 * through open(), clicks preferences by key, and checks the stored values, the intents started or
 * the dialogs shown. Values are read from the application's default SharedPreferences, the store
 * the running wallpaper also reads, so one test starts the wallpaper service too and checks that
 * the choices reach it. Anything a test stores ahead must be written before open(), since the
 * screen is built from the stored values during setup.
 */
package com.qualatia.lwp25;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceSettingsTest {

	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	private SharedPreferences preferences;
	private LiveWallpaperServiceSettings settings;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private void open() {
		// setup() takes the activity through create, start, resume and visible, so the preference
		// screen exists before any click.
		settings = Robolectric.buildActivity(LiveWallpaperServiceSettings.class).setup().get();
	}

	private void click(String key) {
		// Clicks the preference found by key as a tap on the settings screen would; an unknown key
		// makes findPreference return null and this throws NullPointerException.
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
	}

	private Intent started() {
		// Removes and returns the next intent the activity started, so each call sees a new one,
		// or null when none is left.
		return shadowOf(settings).getNextStartedActivity();
	}

	private void assertStorePage(String packageName) {
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + packageName, intent.getDataString());
	}

	@Test
	public void backgroundIsHiddenWhileDoubleTapIsChecked() {
		open();
		// DOUBLE_TAP starts checked with nothing stored, and BACKGROUND is off the screen while it
		// is checked.
		assertTrue(settings.doubleTapPreference.isChecked());
		assertNull(settings.findPreference("BACKGROUND"));

		click("DOUBLE_TAP");
		// Each check passes the opposite of the expected value as the default, so a key that was
		// never written would fail it.
		assertFalse(preferences.getBoolean("DOUBLE_TAP", true));
		assertNotNull(settings.findPreference("BACKGROUND"));

		click("DOUBLE_TAP");
		assertTrue(preferences.getBoolean("DOUBLE_TAP", false));
		assertNull(settings.findPreference("BACKGROUND"));
	}

	@Test
	public void doubleTapStoredOffShowsBackgroundFromTheStart() {
		// commit writes synchronously, so the value is stored before open() builds the screen.
		preferences.edit().putBoolean("DOUBLE_TAP", false).commit();
		open();
		assertNotNull(settings.findPreference("BACKGROUND"));
	}

	@Test
	public void choicesAreStoredWhereTheRunningWallpaperReadsThem() {
		// The engine and its surface are created first, so the scene and textures that the checks
		// below read already exist when the settings change.
		LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
		android.service.wallpaper.WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		open();

		click("DOUBLE_TAP");
		ListPreference background = (ListPreference) settings.findPreference("BACKGROUND");
		// With double tap off, BACKGROUND offers the values 0 to 6, and its seventh entry reads
		// Sky7.
		assertArrayEquals(new String[] {"0", "1", "2", "3", "4", "5", "6"}, background.getEntryValues());
		assertEquals("Sky7", background.getEntries()[6]);
		click("BACKGROUND");
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Row 3 stores "3", which the wallpaper loads as Sky4.png: the stored index plus one names
		// the image.
		shadowOf(list).clickOnItem(3);
		// The dismiss that ListPreference posts to the dialog's window is left unrun here; done by hand.
		list.dismiss();
		// Runs the main looper's pending tasks before the stored value and the sky are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", preferences.getString("BACKGROUND", null));
		assertEquals(Arrays.asList("Sky4.png"), service.skyTexture.images);

		click("PARALLAX");
		assertFalse(preferences.getBoolean("PARALLAX", true));
		// parallaxEnabled is static on the service, so it is read through the class; LEAF off
		// hides the leaves, checked on the first one.
		assertFalse(LiveWallpaperService.parallaxEnabled);
		click("LEAF");
		assertFalse(preferences.getBoolean("LEAF", true));
		assertFalse(service.leaves1[0].visible);
	}

	@Test
	public void shareSendsTheStoreLink() {
		open();
		click("SHARE_APP");
		Intent intent = started();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		// The shared text is the same store URL the rate page opens, with this app's package.
		assertEquals(STORE + "com.qualatia.lwp25", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void contactWritesToTheAboutAddress() {
		open();
		click("contactDevKey");
		Intent intent = started();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:contact@brightleaf.example", intent.getDataString());
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		open();
		click("RateKey");
		// The rate preference views this app's details page, not the pro package's.
		assertStorePage("com.qualatia.lwp25");
	}

	@Test
	public void aboutShowsTheDialogThatOkCloses() {
		open();
		click("Aboutkey");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Brightleaf Live wallpapers", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dismiss run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void proAppButtonAndImageOpenTheProAppsStorePage() {
		open();
		click("proappkey");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Woody Land Pro Live Wallpaper", shadowOf(dialog).getTitle().toString());
		assertEquals("Take me there", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The negative button, labelled Take me there, is the one that leads to the pro package's
		// page.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertStorePage("com.qualatia.lwp26");

		// The view set on the dialog opens the same page when tapped, so it carries the image
		// listener; each open starts its own intent, which is popped separately.
		shadowOf(dialog).getView().performClick();
		assertStorePage("com.qualatia.lwp26");
	}
}
