// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35 lacks: without it no
// WallpaperManager loads under Robolectric on SDK 35. Test class path only.
package android.app.wallpaper;

/**
 * It has no members, so only the class name can be used; nothing here can be constructed to any
 * purpose or called.
 */
public final class WallpaperDescription {
}
