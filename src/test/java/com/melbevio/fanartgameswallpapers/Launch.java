/*
 * Resolves and starts the launcher activity through Robolectric, then drives it the way a user
 * would. tap finds the view whose click listener carries the given android:onClick handler name
 * and clicks it, and shown reads which drawable resource the background was loaded from. The
 * package's tests reuse start, tap and shown, so they share this entry point and view lookup.
 */
package com.melbevio.fanartgameswallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: opens the activity that the package's launch intent names, as a launcher does, then
 * taps the control bound to each handler named in -Dtaps (for example -Dtaps=next,next,back,ok),
 * printing the shown wallpaper and the latest toast after each step, and the system wallpaper at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() {
		Activity activity = start();
		print("start", activity);
		// With no -Dtaps the default "" splits into one empty string, and "next,,ok" yields an
		// empty item; the isEmpty check skips both.
		for (String handler : System.getProperty("taps", "").split(",")) {
			if (handler.isEmpty()) continue;
			tap(activity, handler);
			print(handler, activity);
		}
		// The shadow only holds a bitmap once something sets the system wallpaper, hence the null
		// branch.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		System.out.println(wallpaper == null ? "system wallpaper: not set"
				: "system wallpaper: set, " + wallpaper.getWidth() + "x" + wallpaper.getHeight());
	}

	static Activity start() {
		Context context = RuntimeEnvironment.getApplication();
		// If the manifest declares no launcher activity, the intent is null and the next line
		// throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() takes the activity through create, start, resume and visible, so its views
			// are laid out before any tap.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Taps the view whose android:onClick names the handler. */
	static void tap(Activity activity, String handler) {
		View target = boundTo(activity.getWindow().getDecorView(), handler);
		if (target == null) throw new IllegalArgumentException("no control is bound to " + handler);
		target.performClick();
	}

	/** The drawable id shown as the background of the layout's relative. */
	static int shown(Activity activity) {
		return shadowOf(activity.findViewById(R.id.relative).getBackground()).getCreatedFromResId();
	}

	private static View boundTo(View view, String handler) {
		// mListenerInfo stays null on views that never had a listener, and those are skipped.
		Object info = ReflectionHelpers.getField(view, "mListenerInfo");
		Object listener = info == null ? null : ReflectionHelpers.getField(info, "mOnClickListener");
		// Only listeners that View installs for the android:onClick attribute match, so listeners
		// set in code are never found here.
		if (listener != null && listener.getClass().getSimpleName().equals("DeclaredOnClickListener")
				&& handler.equals(ReflectionHelpers.getField(listener, "mMethodName"))) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// The search is depth-first in child order, and the first match wins.
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = boundTo(group.getChildAt(i), handler);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void print(String step, Activity activity) {
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		// The entry name is the bare resource name, such as fg2 for R.drawable.fg2.
		System.out.println(step + ": shows " + activity.getResources().getResourceEntryName(shown(activity))
				+ ", latest toast: " + (toast == null ? "none" : toast));
	}
}
