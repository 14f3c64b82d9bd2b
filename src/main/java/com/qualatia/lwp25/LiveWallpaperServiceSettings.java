/*
 * Shows the wallpaper settings screen from an XML preferences resource and attaches behaviour to
 * the entries it looks up by key. onCreate registers for shared-preference changes and finds the
 * option entries whose keys match those the wallpaper service reads. It then shows or hides the
 * background list according to the double-tap checkbox and attaches listener objects built with
 * this activity. The static helpers build an about dialog, a share intent and an image dialog for
 * a given activity. defaultPreferences is static and holds the default preferences set in onCreate
 * until onDestroy unregisters.
 */
package com.qualatia.lwp25;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

public class LiveWallpaperServiceSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Static, so each onCreate overwrites it, and onDestroy unregisters whatever instance it holds
	 * at that moment.
	 */
	public static SharedPreferences defaultPreferences;
	//Double tap background switching
	CheckBoxPreference doubleTapPreference;
	//Background choice
	ListPreference backgroundPreference;
	//Parallax
	CheckBoxPreference parallaxPreference;
	//Cutting Leaves
	CheckBoxPreference leafPreference;
	//ShareApp
	Preference shareAppPreference;
	//Contact Dev
	Preference contactPreference;
	//Rate App
	Preference ratePreference;
	//About
	Preference aboutPreference;
	//ProApp
	Preference proAppPreference;
	
	final String appPackageName = "com.qualatia.lwp25";
	final String lwp26PackageName = "com.qualatia.lwp26";
	final String lwp27PackageName = "com.qualatia.lwp27";

	//About dialog
	static void showAboutDialog(LiveWallpaperServiceSettings settings) {
		// Each section is its own SpannableString with spans covering its full length. Titles get
		// bold and 1.2 relative size, body text gets 1.0, and every section is centred.
		SpannableString aboutTitle = new SpannableString("About Brightleaf\n");
		aboutTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, aboutTitle.length(), 0);
		aboutTitle.setSpan(new RelativeSizeSpan(1.2F), 0, aboutTitle.length(), 0);
		aboutTitle.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, aboutTitle.length(), 0);
		SpannableString aboutText = new SpannableString("Brightleaf is a group of Hobbyists,Artists,Painters,Developers,etc.\nWe believe in a peaceful future world United by Artists\n");
		aboutText.setSpan(new RelativeSizeSpan(1.0F), 0, aboutText.length(), 0);
		aboutText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, aboutText.length(), 0);
		SpannableString contactTitle = new SpannableString("Contact Us\n");
		contactTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, contactTitle.length(), 0);
		contactTitle.setSpan(new RelativeSizeSpan(1.2F), 0, contactTitle.length(), 0);
		contactTitle.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, contactTitle.length(), 0);
		SpannableString contactText = new SpannableString("To Create Livewallpapers with your Artworks or Photographs.\nTo learn to create Livewallpapers.\nIf you found any errors\n If you have any Suggestions.\nEmail - contact@brightleaf.example\n");
		contactText.setSpan(new RelativeSizeSpan(1.0F), 0, contactText.length(), 0);
		contactText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, contactText.length(), 0);
		SpannableString appsTitle = new SpannableString("Brightleaf apps\n");
		appsTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, appsTitle.length(), 0);
		appsTitle.setSpan(new RelativeSizeSpan(1.2F), 0, appsTitle.length(), 0);
		appsTitle.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, appsTitle.length(), 0);
		SpannableString appsText = new SpannableString("No Extra Permissions\n No Advertisements\n");
		appsText.setSpan(new RelativeSizeSpan(1.0F), 0, appsText.length(), 0);
		appsText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, appsText.length(), 0);
		SpannableString supportTitle = new SpannableString("Support Us,Support Artists\n");
		supportTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, supportTitle.length(), 0);
		supportTitle.setSpan(new RelativeSizeSpan(1.2F), 0, supportTitle.length(), 0);
		supportTitle.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, supportTitle.length(), 0);
		SpannableString worksText = new SpannableString("Our works - http://gallery.brightleaf.example/gallery\n\n");
		worksText.setSpan(new RelativeSizeSpan(1.0F), 0, worksText.length(), 0);
		worksText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, worksText.length(), 0);
		SpannableString thanksText = new SpannableString("Thanks for your Ratings and all valuable suggestions\nWe Love you\n All artworks are used with legal agreements from Artists\n ");
		thanksText.setSpan(new RelativeSizeSpan(1.0F), 0, thanksText.length(), 0);
		thanksText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, thanksText.length(), 0);
		SpannableString copyrightText = new SpannableString("\u00a9 Brightleaf Livewallpapers.All rights reserved.");
		copyrightText.setSpan(new StyleSpan(Typeface.BOLD), 0, copyrightText.length(), 0);
		copyrightText.setSpan(new RelativeSizeSpan(1.0F), 0, copyrightText.length(), 0);
		copyrightText.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, copyrightText.length(), 0);
		// The text starts empty and the sections are appended in display order, with thanksText
		// placed before worksText.
		TextView view = new TextView(settings);
		view.setBackgroundColor(Color.BLACK);
		view.setTextColor(Color.WHITE);
		view.setText("");
		// A mask of -1 sets every auto-link bit, and LinkMovementMethod makes the link spans
		// respond to taps.
		view.setAutoLinkMask(-1);
		view.setMovementMethod(LinkMovementMethod.getInstance());
		// Linkify adds link spans only to the contact and works sections, which hold the web and
		// email text.
		Linkify.addLinks(contactText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		Linkify.addLinks(worksText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		view.append(aboutTitle);
		view.append(aboutText);
		view.append(contactTitle);
		view.append(contactText);
		view.append(appsTitle);
		view.append(appsText);
		view.append(supportTitle);
		view.append(thanksText);
		view.append(worksText);
		view.append(copyrightText);
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Brightleaf Live wallpapers");
		// The OK button's listener is built with the same activity.
		builder.setPositiveButton("OK", new AboutDialogOkListener(settings));
		builder.setView(view);
		builder.show();
	}

	//Share the store link
	static void shareApp(LiveWallpaperServiceSettings settings) {
		// A plain-text ACTION_SEND with a fixed subject and body. startActivity is called
		// directly, so it throws ActivityNotFoundException when no activity handles the intent.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Hey Check this App");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.qualatia.lwp25");
		settings.startActivity(intent);
	}

	//Pro app popup
	static void showProAppDialog(LiveWallpaperServiceSettings settings) {
		// A clickable image whose click listener is set after show(). The dialog title joins fixed
		// text with a string resource.
		ImageView view = new ImageView(settings);
		view.setImageResource(R.drawable.woodylandpopupad);
		view.setClickable(true);
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Woody Land Pro " + settings.getString(R.string.livewallpaper));
		builder.setNegativeButton(R.string.takemethere, new ProAppDialogButtonListener(settings));
		builder.setView(view);
		builder.show();
		view.setOnClickListener(new ProAppImageClickListener(settings));
	}

	//Activity lifecycle callback methods

	//Apply Preferences Xml file
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		defaultPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Registration happens before the preferences are inflated. The callback below does
		// nothing, and onDestroy removes the registration.
		defaultPreferences.registerOnSharedPreferenceChangeListener(this);	
		// Must come before the findPreference calls. Every key looked up must exist in this
		// resource with the type it is cast to, otherwise the casts, isChecked or the listener
		// setup fail.
		addPreferencesFromResource(R.xml.wallpaper_settings);
		
		//Get Prefs
		doubleTapPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("DOUBLE_TAP");
		backgroundPreference = (ListPreference) getPreferenceScreen().findPreference("BACKGROUND");
		parallaxPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("PARALLAX");
		leafPreference = (CheckBoxPreference) getPreferenceScreen().findPreference("LEAF");
		shareAppPreference = findPreference("SHARE_APP");
		contactPreference = findPreference("contactDevKey");
		ratePreference = findPreference("RateKey");
		aboutPreference = findPreference("Aboutkey");
		proAppPreference = findPreference("proappkey");
		
		//If double tap switching is on, hide the theme choice; otherwise show it
		if (doubleTapPreference.isChecked()) {	
			// The initial visibility follows the stored checkbox: while double-tap switching is
			// on, the background list is taken out of Themecategory. This matches
			// applyPreferences, which uses the background choice only when switching is off.
			PreferenceGroup groupToRemove = (PreferenceGroup) findPreference("Themecategory");
			groupToRemove.removePreference(backgroundPreference);
		} else {
			PreferenceGroup groupToAdd = (PreferenceGroup) findPreference("Themecategory");
			groupToAdd.addPreference(backgroundPreference);
		}
		
		//End Get Prefs		
		//Watch for toggle changes, change accordingly.
		doubleTapPreference.setOnPreferenceChangeListener(new ThemeToggleListener(this));
		
		//Listeners
		this.aboutPreference.setOnPreferenceClickListener(new AboutClickListener(this));
		// Like aboutPreference, the remaining entries get click listeners constructed with this
		// activity.
		this.shareAppPreference.setOnPreferenceClickListener(new ShareClickListener(this));
		this.contactPreference.setOnPreferenceClickListener(new ContactClickListener(this));
      	this.ratePreference.setOnPreferenceClickListener(new RateClickListener(this));
      	this.proAppPreference.setOnPreferenceClickListener(new ProAppClickListener(this));

	}

	
	
	@Override
	protected void onDestroy() {

		//Unregister from sharedPreference changes
		defaultPreferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Empty. The wallpaper service reacts to the same changes through its own listener.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		
	}

	}
