/*
 * Checks the launcher activity's window flags, the wrap-around order of the fg drawables under
 * next and back, the bitmap and toast that ok produces, and when the interstitial is shown, all
 * through Launch's helpers and Robolectric shadows.
 */
package com.melbevio.fanartgameswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpapersActivityTest {

	/**
	 * JUnit builds a new instance per test method, so every test starts from a fresh activity
	 * showing fg1.
	 */
	private final Activity activity = Launch.start();

	@Test
	public void startsFullScreenWithoutTitleOnFg1() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNull(activity.getActionBar());
		assertEquals(R.drawable.fg1, Launch.shown(activity));
	}

	@Test
	public void nextStepsThroughEveryWallpaperAndWrapsToFg1() throws Exception {
		// There are 100 taps: n names the drawable expected after each one, and the last tap (n =
		// 101) must wrap back to fg1.
		for (int n = 2; n <= 101; n++) {
			Launch.tap(activity, "next");
			assertEquals(R.drawable.class.getField("fg" + (n == 101 ? 1 : n)).getInt(null), Launch.shown(activity));
		}
	}

	@Test
	public void backWrapsFromFg1ToFg100() {
		// Starting on fg1, one back must land on fg100 and a second on fg99.
		Launch.tap(activity, "back");
		assertEquals(R.drawable.fg100, Launch.shown(activity));
		Launch.tap(activity, "back");
		assertEquals(R.drawable.fg99, Launch.shown(activity));
	}

	@Test
	public void okSetsTheShownWallpaperStretchedToTheDisplay() {
		Launch.tap(activity, "next");
		Launch.tap(activity, "ok");
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		DisplayMetrics display = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(display);
		assertEquals(display.widthPixels, wallpaper.getWidth());
		assertEquals(display.heightPixels, wallpaper.getHeight());
		// The pixel at the origin of the decoded fg2 is compared with the centre pixel of the
		// stretched wallpaper.
		int fg2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fg2).getPixel(0, 0);
		assertEquals(fg2, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
		assertEquals("Wallpaper OK!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialIsShownOnTheFirstTapThatFindsItLoadedOnly() {
		for (String handler : new String[] { "next", "back" }) {
			// Each handler gets its own activity, so the first-show state from the previous pass
			// does not carry over.
			Activity activity = Launch.start();
			InterstitialAd interstitial = ReflectionHelpers.getField(activity, "intersticial");
			// The activity loads the ad on start, and the stub marks it loaded at once.
			assertTrue(interstitial.isLoaded());
			interstitial.show(); // as if the load had not come back yet
			Launch.tap(activity, handler);
			interstitial.loadAd(new AdRequest.Builder().build());
			// This is the first tap that finds the ad loaded, so showing it clears the flag, as
			// the next assert checks.
			Launch.tap(activity, handler);
			assertFalse(interstitial.isLoaded());
			interstitial.loadAd(new AdRequest.Builder().build());
			// After that first show, later taps leave a freshly loaded ad unshown.
			Launch.tap(activity, "next");
			Launch.tap(activity, "back");
			assertTrue(interstitial.isLoaded());
		}
	}
}
