package android.app.wallpaper;

/**
 * Host gap, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager could not even load in the tests.
 * Declaring the type lets the shadow load; the app's WallpaperManager calls then run as on a phone.
 */
public final class WallpaperDescription {
}
