/*
 * Looks up a drawable named wallpaper_<index> by name at run time; getIdentifier gives 0 for an
 * index with no such drawable.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.data;

import android.content.Context;

/**
 * Maps a wallpaper's index, 0 to 49, to its drawable (wallpaper_0 to wallpaper_49).
 */
public class ImageIdHelper {

    public static int getImageId(Context context, int index) {
        return context.getResources().getIdentifier("wallpaper_" + index, "drawable", context.getPackageName());
    }
}
