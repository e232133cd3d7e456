/*
 * Stores the rating as a float in private shared preferences; apply saves it in the background,
 * and each call overwrites the previous value.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.data.rating;

import android.content.Context;

/**
 * Keeps the rating the user gave the app.
 */
public class RateHelper {

    public static final String PREFS = "rating";
    public static final String KEY_RATING = "rating";

    public static void rate(Context context, float rating) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putFloat(KEY_RATING, rating).apply();
    }
}
