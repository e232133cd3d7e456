/*
 * Starts the app by putting the gallery fragment in the content frame, and builds a two-item
 * options menu in code, each item opening a dialog fragment. The consent dialog reports back
 * through ConsentListener. The withdrawal is then kept as a boolean in private shared preferences,
 * under the public PREFS_CONSENT and KEY_CONSENT_WITHDRAWN names.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.wallpapers.and.backgrounds.spring.wallpapers.hd.R;

import app.dialog.ConsentDialog;
import app.dialog.RateDialog;
import app.screen.GalleryFragment;

/**
 * The launcher screen: the wallpaper gallery, with Rate and Privacy in its options menu.
 */
public class MainActivity extends AppCompatActivity implements ConsentListener {

    public static final String PREFS_CONSENT = "consent";
    public static final String KEY_CONSENT_WITHDRAWN = "withdrawn";

    /**
     * Package-visible item ids, which the tests also use to pick menu items.
     */
    static final int MENU_RATE = 1;
    static final int MENU_PRIVACY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation: after a recreate the fragment manager restores the gallery
        // fragment itself, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GalleryFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_RATE, Menu.NONE, R.string.menu_rate);
        menu.add(Menu.NONE, MENU_PRIVACY, Menu.NONE, R.string.menu_privacy);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item whose id is not MENU_RATE opens ConsentDialog.
        DialogFragment dialog = item.getItemId() == MENU_RATE ? new RateDialog() : new ConsentDialog();
        dialog.show(getSupportFragmentManager(), null);
        return true;
    }

    @Override
    public void onConsentWithdrawn() {
        // apply writes in the background; the flag is set to true here and never cleared in this
        // code.
        getSharedPreferences(PREFS_CONSENT, MODE_PRIVATE).edit().putBoolean(KEY_CONSENT_WITHDRAWN, true).apply();
    }
}
