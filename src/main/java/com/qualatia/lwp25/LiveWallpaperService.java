/*
 * Runs a layered sprite wallpaper whose layout, sky image, leaves and parallax motion follow the
 * device, touches and the shared preferences. The engine-options a() fixes the camera at 1000 by
 * 600 or 600 by 1000 from the screen's pixel size and stores orientationMode. The resources
 * callback then fills the texture regions, and the scene callback creates the sprites and the
 * accelerometer listener. The populate callback centres the sprites and calls buildScene, which
 * adds the leaves and applies the stored preferences. Accelerometer readings are high-pass
 * filtered and added to the two tree sprites, while a double tap or a preference change gives
 * skyTexture a different sky image name. The sky*Selected flags, the static option fields and
 * needsLayout are state shared across these callbacks.
 */
package com.qualatia.lwp25;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.andengine.c.d.a_2;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, SensorEventListener {

	//Camera Size
	private static float LONG_SIDE = 1000;
	/**
	 * Camera dimensions in scene units. The long side goes along the wider screen axis, so
	 * landscape uses 1000 by 600 and portrait uses 600 by 1000.
	 */
	private static float SHORT_SIDE = 600;

	// ===========================================================
	// Fields
	// ===========================================================

	/****Textures***/
	org.andengine.opengl.c.c.b mainTreeRegion;
	org.andengine.opengl.c.c.b backTreeRegion;
	org.andengine.opengl.c.c.b skyRegion;
	org.andengine.opengl.c.c.b leaf1Region;
	org.andengine.opengl.c.c.b leaf2Region;

	/**
	 * skyTexture lasts for the service's life and is given a new image after each
	 * prepareSkyTexture call. The other four textures get their image only once, in the resources
	 * callback.
	 */
	org.andengine.opengl.c.a.a.a_2 mainTreeTexture;
	org.andengine.opengl.c.a.a.a_2 backTreeTexture;
	org.andengine.opengl.c.a.a.a_2 skyTexture;
	org.andengine.opengl.c.a.a.a_2 leaf1Texture;
	org.andengine.opengl.c.a.a.a_2 leaf2Texture;
	
	/***Sprites***/
	a_2 backTreeSprite = null;
	a_2 spareSprite = null;
	a_2 mainTreeSprite = null;
	a_2 skySprite = null;
	/**
	 * Stays null until the scene callback creates it, so onConfigurationChanged ignores any
	 * rotation that comes before then.
	 */
	org.andengine.c.b.e scene = null;
	
	
	
	//Misc
	int screenWidth;
	int screenHeight;
	
	/**
	 * Both flags start false and are set by a(), setLandscape and setPortrait. onSensorChanged
	 * checks landscapeMode first, so the portrait multipliers apply only while landscapeMode is
	 * false.
	 */
	boolean landscapeMode = false;
	boolean portraitMode = false;
	
	private org.andengine.b.a.a_2 camera;
	/**
	 * Static: 1 when a() saw more pixels across than down, otherwise 0, square screens included.
	 * It is never changed afterwards, so it records the start orientation that
	 * onConfigurationChanged compares against.
	 */
	private static int orientationMode  = 0;
	

	//Leaves
	a_2[] leaves1 = new a_2[10];
	/**
	 * Ten leaves per set. The loops in buildScene and applyPreferences use the literal 10, so they
	 * must match these array lengths.
	 */
	a_2[] leaves2 = new a_2[10];
	
	//Sensor
	private SensorManager sensorManager;
	/**
	 * Running low-pass values of the accelerometer x and y, starting at 0 and updated on every
	 * reading.
	 */
	float filteredX;
	float filteredY;
	/**
	 * Replaced by a new array on every reading. Index 2 is copied forward but never taken from a
	 * reading, so it stays 0.
	 */
	float[] parallaxOffset = new float[3];
	
	//Options
	public static boolean enabled = true;
	/**
	 * loadPreferences overwrites all of these options except enabled. The double-tap cycle also
	 * rewrites backgroundChoice without storing it in the preferences.
	 */
	public static String backgroundChoice = "0";
	public static boolean doubleTapEnabled = true;
	public static boolean parallaxEnabled = true;
	public static boolean leafEnabled = true;
	
	//PrefsMgr
	SharedPreferences preferences;
	
	//Misc
	boolean needsLayout = true;
	/**
	 * Set in a() and read again in a(width, height), which therefore has to run later.
	 */
	WindowManager windowManager;
	
	//Orientation
	int rotation;
	
	//Booleans
	boolean sky3Selected = false;
	/**
	 * Exactly one flag is expected to be true. It marks the current sky of the seven and decides
	 * which image the next double tap picks. It starts on Sky1, the image given in the resources
	 * callback.
	 */
	boolean sky1Selected = true;
	boolean sky2Selected = false;
	boolean sky4Selected = false;
	boolean sky5Selected = false;
	boolean sky6Selected = false;
	boolean sky7Selected = false;
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// Engine options: camera and orientation fitted to the screen
	@Override
	public final org.andengine.b.c.b a() {
		   
	    //Get Window Manager Ready
		DisplayMetrics dm = new DisplayMetrics(); 
		windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm); 
		// Raw pixel size decides the camera orientation below. For example, 1920 by 1080 gives
		// landscape, while 1080 by 1920 or a square screen gives portrait.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//Preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// From here until onDestroy, any preference change calls applyPreferences, which expects buildScene to
		// have filled the leaves arrays.
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		//Set Camera and Orientation and Engine Options
	    if(screenWidth > screenHeight) {
	    	orientationMode = 1;
	    	landscapeMode = true;
	    	// The camera and the options object get the same 1000 by 600 size.
	    	camera = new org.andengine.b.a.a_2(LONG_SIDE,SHORT_SIDE);
	    	final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.LANDSCAPE_FIXED, new org.andengine.b.c.a.c(LONG_SIDE, SHORT_SIDE), this.camera);
	    	engineOptions.e().c();
	    	return engineOptions;
		} else {
			 	orientationMode = 0;
			 	portraitMode = true;

			 	camera = new org.andengine.b.a.a_2(SHORT_SIDE, LONG_SIDE);
				final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(SHORT_SIDE, LONG_SIDE), this.camera);
				engineOptions.e().c();
				return engineOptions;
		} 
	}
	
	// Surface size changed: remember the display rotation
	@Override
	public final void a(int width, int height) {
  	  // getOrientation gives the display rotation 0 to 3, which onSensorChanged uses as the row
  	  // index into its rotations table. Until this runs, rotation stays 0.
  	  rotation = windowManager.getDefaultDisplay().getOrientation();
  	}
	
	// Touch: a double tap cycles through the sky backgrounds
	@Override
    protected final void a(MotionEvent event) {
		
		  switch(event.getAction()){
		  case MotionEvent.ACTION_UP:
		      // Time since the previous counted tap. lastTapTime starts at 0, so the first tap's
		      // diff is the whole epoch time and never counts. Taps at 1000 and 1200 ms give 200,
		      // which is within the 300 ms window.
		      long diff = System.currentTimeMillis() - lastTapTime;
		      lastTapTime = System.currentTimeMillis();
		      if (diff <= doubleTapWindow) {
		    	  
					// Even when switching is off, a double tap still resets lastTapTime below.
					if(doubleTapEnabled) {
						
						//Change background
				     if(sky1Selected == true) {
				    	 backgroundChoice = "1";
				    	 sky1Selected = false;
				    	 prepareSkyTexture();
				    	 org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky2.png");
				    	 	sky2Selected = true;
				     }  else if(sky2Selected == true) {
			    		  	backgroundChoice = "2";
					   		sky2Selected = false;
					   			prepareSkyTexture();
					   			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky3.png");
					   				sky3Selected = true;
				     }  else if(sky3Selected == true) {
				    	 	backgroundChoice = "3";
				   		  	sky3Selected = false;
				   		  		prepareSkyTexture();
				   		  		org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky4.png");
				   		  			sky4Selected = true;
				     }  else if(sky4Selected == true) {
				    	 	backgroundChoice = "4";
				    	 	sky4Selected = false;
				    	 		prepareSkyTexture();
				    	 		org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky5.png");
				    	 			sky5Selected = true;	 
				     }  else if(sky5Selected == true) {
				    	 	backgroundChoice = "5";
				   		  	sky5Selected = false;
				   		  		prepareSkyTexture();
				   		  		org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky6.png");
				   		  			sky6Selected = true;
				     }  else if(sky6Selected == true) {
				   		  	backgroundChoice = "6";
			    		  	sky6Selected = false;
			    		  		prepareSkyTexture();
			    		  		org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky7.png");
			    		  			sky7Selected = true;
					 }  else if(sky7Selected == true) {
					  	 	backgroundChoice = "0";
				   		  	sky7Selected = false;
				   		  	prepareSkyTexture();
				   		  	org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky1.png");
			    		  			sky1Selected = true;
					 }
				   }
			    // Zeroing lastTapTime makes a third quick tap measure from 0, so it is not taken
			    // as another double tap. Each pair of taps advances the sky at most once.
			    lastTapTime = 0;
				}
		      	break;
		  }
	}
		  
	// Loads the textures
	@Override
	public final void a(
			final org.andengine.ui.b pOnCreateResourcesCallback) {
		
		/****Textures***/
		org.andengine.opengl.c.a.a.b.a("gfx/");
		// Each texture gets the same width and height here and in its a(w, h) call below: 1300 for
		// the main tree, 325 for the back tree, 100 for the sky and 20 for each leaf.
		this.mainTreeTexture = new org.andengine.opengl.c.a.a.a_2(super.i(), 1300, 1300, org.andengine.opengl.c.f.b);
		this.backTreeTexture = new org.andengine.opengl.c.a.a.a_2(super.i(), 325, 325, org.andengine.opengl.c.f.b);
		this.skyTexture = new org.andengine.opengl.c.a.a.a_2(super.i(), 100, 100, org.andengine.opengl.c.f.b);
		this.leaf1Texture = new org.andengine.opengl.c.a.a.a_2(super.i(), 20, 20, org.andengine.opengl.c.f.b);
		this.leaf2Texture = new org.andengine.opengl.c.a.a.a_2(super.i(), 20, 20, org.andengine.opengl.c.f.b);
		
		mainTreeTexture.a(1300,1300);
	    backTreeTexture.a(325, 325);
		skyTexture.a(100, 100);
		leaf1Texture.a(20, 20);
		leaf2Texture.a(20, 20);
		
		// The regions are kept in fields because the scene callback builds sprites from them and
		// centerSprites reads their b() and c() values.
		this.mainTreeRegion = org.andengine.opengl.c.a.a.b.a(mainTreeTexture, this, "MainTree.png");
		this.backTreeRegion = org.andengine.opengl.c.a.a.b.a(backTreeTexture, this, "BackTree.png");
		this.skyRegion = org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky1.png");
		this.leaf1Region = org.andengine.opengl.c.a.a.b.a(leaf1Texture, this, "Leaf_1.png");
		this.leaf2Region = org.andengine.opengl.c.a.a.b.a(leaf2Texture, this, "Leaf_2.png");
		
		mainTreeTexture.j();
		backTreeTexture.j();
		skyTexture.j();
		leaf1Texture.j();
		leaf2Texture.j();

		// The callback is signalled only after all five textures have had j() called.
		pOnCreateResourcesCallback.a();
	}

	// Creates the scene and the tree and sky sprites
	@Override
	public final void a(org.andengine.ui.c pOnCreateSceneCallback) {
		
		//Sensor
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// The listener is registered here even when parallax is off. The applyPreferences call at
		// the end of buildScene unregisters it in that case.
		registerSensors(); //Register sensors to begin with
		
		g().a(new FrameUpdateHandler(
				this));
		
		// The sprites are created here but attached only in buildScene, after the populate
		// callback has set the orientation and positions.
		this.scene = new org.andengine.c.b.e();
		mainTreeSprite = new a_2(mainTreeRegion, this.h());
		backTreeSprite = new a_2(backTreeRegion, this.h());
		skySprite = new a_2(this.skyRegion, this.h());
		
		skySprite.e(15);
		backTreeSprite.e(4);
		
		// No leaves exist yet, so both leaves arrays still hold nulls when this callback returns.
		pOnCreateSceneCallback
		.a(scene);
		
	}

	/**
	 * Attaches children in a fixed order: sky, back tree, the first ten leaves, main tree, the
	 * second ten leaves. It then reads and applies the preferences. It must run after the scene
	 * callback, because it uses scene and the three sprites created there.
	 */
	private void buildScene() {
	
		this.scene.b(skySprite);
		this.scene.b(backTreeSprite);
		
	     // The ten leaves of a set all receive this one shared object, in the place where the tree
	     // sprites received h().
	     org.andengine.c.d.a.c leaf1SpriteBatch = new org.andengine.c.d.a.c(this.h(), org.andengine.opengl.d.a_2.STATIC, a_2.E);
	     for(int i = 0; i < 10; i++) {
	           leaves1[i] = new a_2(leaf1Region, leaf1SpriteBatch); 
	     }
	     
		for (int i=0; i < 10; i++) {

			// Random values per leaf: the first argument lies between 8 and 18. The next six form
			// three x, y pairs, with every x between 0 and 1000. The first y is between -300 and
			// -200, the middle y between 0 and 1000, and the last y between 1050 and 1150, so the
			// first and last y lie outside the 0 to 1000 range, on opposite sides.
			final org.andengine.c.a.e leaf1PathModifier = new org.andengine.c.a.e(8+10 * (float)Math.random(),
					LONG_SIDE*(float)Math.random(), (-LONG_SIDE/5)-(100*(float)Math.random()),
					LONG_SIDE*(float)Math.random(), LONG_SIDE*(float)Math.random(),
					LONG_SIDE*(float)Math.random(), LONG_SIDE+50+(100*(float)Math.random()),
					org.andengine.d.h.a.b.a());
	
			// Each leaf gets two wrapped modifiers: the one above and an f(...) with a value
			// between 2 and 7. e(...) then gets a value between 1 and 2.
			leaves1[i].a(new org.andengine.c.a.d(leaf1PathModifier));
			leaves1[i].a(new org.andengine.c.a.d(new org.andengine.c.a.f(2 + (5*(float)Math.random()))));
			leaves1[i].e(1+(float)Math.random());
			scene.b(leaves1[i]);
		}
		
		this.scene.b(mainTreeSprite);
		
		org.andengine.c.d.a.c leaf2SpriteBatch = new org.andengine.c.d.a.c(this.h(), org.andengine.opengl.d.a_2.STATIC, a_2.E);
	     for(int i = 0; i < 10; i++) {
	           leaves2[i] = new a_2(leaf2Region, leaf2SpriteBatch); 
	     }
	     
		for (int i=0; i<10; i++) {

			// The second set uses the same point ranges but a first argument between 6 and 12, an
			// f value between 2 and 5 and an e value between 2 and 3.
			final org.andengine.c.a.e leaf2PathModifier = new org.andengine.c.a.e(6+6 * (float)Math.random(),
					LONG_SIDE*(float)Math.random(), (-LONG_SIDE/5)-(100*(float)Math.random()),
					LONG_SIDE*(float)Math.random(), LONG_SIDE*(float)Math.random(),
					LONG_SIDE*(float)Math.random(), LONG_SIDE+50+(100*(float)Math.random()),
					org.andengine.d.h.a.b.a());
	
			leaves2[i].a(new org.andengine.c.a.d(leaf2PathModifier));
			leaves2[i].a(new org.andengine.c.a.d(new org.andengine.c.a.f(2 + (3*(float)Math.random()))));
			leaves2[i].e(2+(float)Math.random());
			scene.b(leaves2[i]);
		}
		
		// Runs last, once all 20 leaves and the sky sprite exist, so applyPreferences can walk
		// both arrays and reset the sky.
		loadPreferences();
		applyPreferences();
}
	
	/**
	 * Used at the first layout of a landscape-started scene and whenever the device turns to
	 * landscape later.
	 */
	private void setLandscape() {
		landscapeMode = true;
		portraitMode = true;
		centerSprites(LONG_SIDE, SHORT_SIDE);
	}
	
	private void setPortrait() {
		portraitMode = true;
		landscapeMode = false;
		centerSprites(SHORT_SIDE, LONG_SIDE);
	}
	
	/**
	 * Centres each sprite's region in width by height: x = width/2 - b()/2 and y = height/2 -
	 * c()/2. In landscape, a region whose b() is 1300 gives x = 500 - 650 = -150. needsLayout
	 * becomes false even if a sprite is still null, and from then on b() and c() manage the
	 * sensor.
	 */
	private void centerSprites(float width, float height) {
		if (mainTreeSprite != null && backTreeSprite != null && skySprite != null) {
			mainTreeSprite.a_ (width / 2 - mainTreeRegion.b()/ 2, height / 2 - mainTreeRegion.c() / 2);
			backTreeSprite.a_ (width / 2 - backTreeRegion.b() / 2, height / 2 - backTreeRegion.c() / 2);
			skySprite.a_(width / 2  - skyRegion.b() / 2, height / 2 - skyRegion.c() / 2);
		}
		needsLayout = false;
	}

	// Lays out the sprites and fills the scene
	@Override
	public final void a(org.andengine.ui.d pOnPopulateSceneCallback) {
		//Portrait/ Landscape Magic!
		if(orientationMode == 1) {	
		// orientationMode is only ever 0 or 1, so exactly one of these branches runs and
		// buildScene is called once.
		setLandscape();
		buildScene();
		}
		if(orientationMode == 0) {
		setPortrait();
		buildScene();
		}
		//End of Portrait/Landscape Magic!
		
		pOnPopulateSceneCallback.a();
	}

	// Stops the parallax sensor once the sprites are laid out
	@Override
	public final void b() {
	    // Before the first layout, needsLayout is true and the sensor is left alone. After that,
	    // the sensor is unregistered here whatever parallaxEnabled says.
	    if (!needsLayout) {
	        unregisterSensors();
	    }
	    super.b();
	}
	
	// Restarts the parallax sensor if parallax is enabled
	@Override
	public final void c() {
	    // The parallaxEnabled check keeps this call from undoing the unregister that
	    // applyPreferences performs when parallax is off.
	    if (!needsLayout && parallaxEnabled) {
	        registerSensors();
	    }
	    super.c();
	}

	
	/**
	 * Adjusts the scene for a rotation relative to the start orientation in orientationMode, then
	 * re-centres the sprites for the new camera shape. Turning a portrait-started scene to
	 * landscape calls c(0.6) and d(about 1.667); the landscape-started case swaps which call gets
	 * which value. Returning to the start orientation calls e(1). Nothing happens while scene is
	 * null or for any other orientation value.
	 */
	@Override
	public void onConfigurationChanged (Configuration newConfig) {
		
		//if changing orientation from portrait (orientationMode == 0)
		if(orientationMode == 0 && scene !=null) {
			if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				scene.e(1);
				setPortrait();
			} else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				scene.c(SHORT_SIDE/ LONG_SIDE);
				scene.d(LONG_SIDE/SHORT_SIDE);
				setLandscape();
			}
		//If switching orientation from landscape (orientationMode == 1)
		} else if(orientationMode == 1 && scene != null) {
			if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				scene.d(SHORT_SIDE/ LONG_SIDE);
				scene.c(LONG_SIDE/SHORT_SIDE);
				setPortrait();
			} else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				scene.e(1);
				setLandscape();
			}
		
		}
	}

	/**
	 * preferences is set in a(), so this relies on a() having run. Unregistering stops preference
	 * changes from reaching applyPreferences once the service is gone.
	 */
	@Override
	public void onDestroy() {
			preferences.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
	}
	
	/**
	 * Called before each new sky image is handed to skyTexture. It calls l() and then a(100, 100),
	 * the size skyTexture was created with.
	 */
	private void prepareSkyTexture() {
		skyTexture.l();
		skyTexture.a(100, 100);
	}
	
	/**
	 * Double-tap timing in milliseconds: two ACTION_UP events at most 300 apart count as a double
	 * tap.
	 */
	long lastTapTime = 0;
	long doubleTapWindow = 300;
	
	/**
	 * Clears all seven flags so that applyPreferences can then set exactly one.
	 */
	private void clearSkySelection() {
		sky7Selected = false;
		 sky6Selected = false;
		  sky5Selected = false;
		    sky4Selected = false;
		      sky3Selected = false;
		       sky2Selected = false;
		        sky1Selected = false;
	}
	
	//Sensor Methods
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
	

	/**
	 * Each reading becomes a high-pass offset, is remapped for the display rotation, and is added
	 * to the two tree sprites.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			final float lowPassAlpha = 0.8f; // increasing it will increase the strength of the low pass filter
		    // With alpha 0.8, the filtered value moves 20% toward each reading. Starting from 0
		    // with readings of 10, filteredX goes to 2 and then 3.6, and parallaxOffset[0] is 8
		    // and then 6.4. A steady tilt therefore fades toward 0, and only changes in tilt move
		    // the trees.
		    filteredX =     (lowPassAlpha * filteredX + (1 - lowPassAlpha) *  event.values[0]);
		    filteredY =     (lowPassAlpha * filteredY + (1 - lowPassAlpha) *  event.values[1]);
		    parallaxOffset[0] = event.values[0] - filteredX;
		    parallaxOffset[1] = event.values[1] - filteredY;
		    
		    //Fix offset defaults based on orientation
		    
		    final float offset[] = new float[3];
		    // Each row is {sign x, sign y, source index for x, source index for y}, indexed by
		    // display rotation 0 to 3. Rotation 0 gives x = parallaxOffset[0] and
		    // y = -parallaxOffset[1]. Rotation 1 gives x = -parallaxOffset[1] and y = -parallaxOffset[0].
		    final int rotations[][] = {{1,-1,0,1},    {-1,-1,1,0},   {-1,1,0,1},   {1,1,1,0}};
		    // rotation must be 0 to 3 to index the table. Rotation 2 gives x = -parallaxOffset[0]
		    // and y = parallaxOffset[1]; rotation 3 gives x = parallaxOffset[1] and y =
		    // parallaxOffset[0].
		    final int r[] = rotations[this.rotation];
		    offset[0] = r[0] * parallaxOffset[r[2]];
		    offset[1] = r[1] * parallaxOffset[r[3]];
		    offset[2] = parallaxOffset[2];
		    
		    parallaxOffset = offset;
		    
		    // a_(x, y) receives a_() and f() plus the scaled offset. In landscape, an offset of
		    // (8, 1) passes a_() + 16 and f() + 3 for the main tree, and a_() + 32 and f() + 4 for
		    // the back tree.
		    if(landscapeMode && this.mainTreeSprite != null && this.backTreeSprite != null) {
			this.mainTreeSprite.a_ (
			    		this.mainTreeSprite.a_() + (parallaxOffset[0] * 2f),
			    		this.mainTreeSprite.f() + (parallaxOffset[1] * 3f));
			this.backTreeSprite.a_ (
		    		this.backTreeSprite.a_() + (parallaxOffset[0] * 4f),
		    		this.backTreeSprite.f() + (parallaxOffset[1] * 4f));
			} else if (portraitMode && this.mainTreeSprite != null && this.backTreeSprite != null) {
					// Portrait swaps the main tree's multipliers to 3 for x and 2 for y. The back
					// tree uses 4 on both axes in either mode.
					this.mainTreeSprite.a_ (
					this.mainTreeSprite.a_() + (parallaxOffset[0] * 3f),
					this.mainTreeSprite.f() + (parallaxOffset[1] * 2f));
			
					this.backTreeSprite.a_ (
					this.backTreeSprite.a_() + (parallaxOffset[0] * 4f),
					this.backTreeSprite.f() + (parallaxOffset[1] * 4f));
		    }
		}
	}
	
	
	// ===========================================================
	// Methods
	// ===========================================================

	private void registerSensors() {
	    // Accelerometer only, at the game-rate delay; onSensorChanged ignores any other sensor
	    // type.
	    sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
	
	private void unregisterSensors() {
	    // Removes this listener from every sensor it is registered for.
	    sensorManager.unregisterListener(this);
	}
	
	private void loadPreferences(){
		
		// The defaults apply when a key has never been stored. BACKGROUND defaults to the text
		// "NULL", not null, so the equals checks in applyPreferences cannot fail and none of them
		// matches.
		doubleTapEnabled = preferences.getBoolean("DOUBLE_TAP", true);
		backgroundChoice = preferences.getString("BACKGROUND", "NULL");
		parallaxEnabled = preferences.getBoolean("PARALLAX", true);
		leafEnabled = preferences.getBoolean("LEAF", true);
		
	}
	
	private void applyPreferences() {
		//The chosen background only applies while double tap switching is off
		if(!doubleTapEnabled) {
		
		// Values "0" to "6" map to Sky1 to Sky7. Any other value, the default included, leaves the
		// current sky and flags untouched. Setting the matching flag lets a later double tap
		// continue from the chosen sky.
		if(this.backgroundChoice.equals("0")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky1.png");
			 sky1Selected = true;
		}
		if(this.backgroundChoice.equals("1")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky2.png");
			sky2Selected = true;
		}
		if(this.backgroundChoice.equals("2")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky3.png");
			sky3Selected = true;
		}
		if(this.backgroundChoice.equals("3")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky4.png");
			sky4Selected = true;

		}
		if(this.backgroundChoice.equals("4")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky5.png");
			sky5Selected = true;
		}
		if(this.backgroundChoice.equals("5")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky6.png");
			sky6Selected = true;
		}
		if(this.backgroundChoice.equals("6")) {
			clearSkySelection();
			prepareSkyTexture();
			org.andengine.opengl.c.a.a.b.a(skyTexture, this, "Sky7.png");
			sky7Selected = true;
		}
		
		}
		
		//False settings
		if(!parallaxEnabled) {
			// This runs on every load, so a change to any preference key registers or unregisters
			// the accelerometer again.
			unregisterSensors();
		}
		
		//True settings
		else if (parallaxEnabled) {
			registerSensors();
		}
		
		if(leafEnabled){
			for (int i=0; i<10; i++) {
				// Both leaf sets get a(true) or a(false) together, 20 calls in all.
				this.leaves1[i].a(true);
				this.leaves2[i].a(true);
			}
		}
		
		if(!leafEnabled) {
			for (int i=0; i<10; i++) {
				this.leaves1[i].a(false);
				this.leaves2[i].a(false);
			}
		}
		
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// A change to any key, even one this service does not read, reloads and re-applies all
		// four options. When double tap is off, that also gives the sky its chosen image again.
		loadPreferences();
		applyPreferences();
		} 
}
