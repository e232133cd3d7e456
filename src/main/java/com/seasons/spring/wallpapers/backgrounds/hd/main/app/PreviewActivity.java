/*
 * Reads a drawable id from the intent and shows it as a centre-cropped image filling the content
 * view, with the controls fragment added over it in the same frame. That fragment calls back
 * through PwfListener. Share builds an android.resource Uri for the drawable. Full screen hides
 * the controls and action bar until the image is tapped. Set applies the drawable through
 * WallpaperManager off the main thread behind a wait dialog, then swaps the controls for the
 * success fragment.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.io.IOException;

import app.dialog.WaitDialog;
import app.screen.PreviewFragment;
import app.screen.SuccessFragment;

/**
 * Shows one wallpaper with PreviewFragment's controls over it, and carries out their share,
 * full-screen and set actions.
 */
public class PreviewActivity extends AppCompatActivity implements PwfListener {

    public static final String EXTRA_IMAGE_ID = "imageId";

    /**
     * Drawable resource id of the wallpaper shown; 0 when the intent carries no extra.
     */
    private int imageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageId = getIntent().getIntExtra(EXTRA_IMAGE_ID, 0);

        ImageView image = new ImageView(this);
        // CENTER_CROP fills the whole screen, cutting the image's edges rather than leaving bars.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(imageId);
        // In full screen only the image shows; a tap on it brings the controls back.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls(true);
            }
        });
        setContentView(image);

        // The image view is rebuilt on every create, but the controls fragment is added only the
        // first time, since after a recreate the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PreviewFragment()).commit();
        }
    }

    private void showControls(boolean show) {
        // findFragmentById gives the fragment added last to the frame: the controls, or the
        // success fragment once set has replaced them.
        Fragment controls = getSupportFragmentManager().findFragmentById(android.R.id.content);
        controls.getView().setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onShare() {
        Uri image = Uri.parse("android.resource://" + getPackageName() + "/" + imageId);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, image);
        // A chooser with no title makes the user pick the receiving app each time.
        startActivity(Intent.createChooser(send, null));
    }

    @Override
    public void onFullScreen() {
        showControls(false);
    }

    @Override
    public void onSet() {
        // Shown before the worker thread starts, so progress is visible while the wallpaper is
        // decoded and applied.
        final WaitDialog waitDialog = new WaitDialog();
        waitDialog.show(getSupportFragmentManager(), null);
        // setResource decodes and writes a full image and can be slow, so it runs on its own
        // thread; all view changes go back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean set = setWallpaper();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed whether or not setting succeeded; on failure the controls stay
                        // in place and only the log records it.
                        waitDialog.dismissDialog();
                        if (set) {
                            // replace removes the controls fragment, so the set button is gone
                            // from then on.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(android.R.id.content, new SuccessFragment()).commit();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the worker thread; returns false only when setResource throws IOException, which is
     * logged.
     */
    private boolean setWallpaper() {
        try {
            WallpaperManager.getInstance(this).setResource(imageId);
            return true;
        } catch (IOException e) {
            Log.e("PreviewActivity", "Wallpaper not set", e);
            return false;
        }
    }
}
