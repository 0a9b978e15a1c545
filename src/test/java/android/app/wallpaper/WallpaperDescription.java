/*
 * Stand-in: an empty class of SDK 36 that Robolectric 4.18.1's wallpaper shadow names and that
 * the SDK 35 jar lacks; without it the first use of WallpaperManager dies with NoClassDefFoundError.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
