/*
 * PreviewActivity implements all three; none takes arguments, so the Activity acts on its own
 * image.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.app;

/**
 * Implemented by the Activity that hosts PreviewFragment; receives its share, full-screen and set
 * buttons.
 */
public interface PwfListener {

    void onShare();

    void onFullScreen();

    void onSet();
}
