// Stand-in for the Google Mobile Ads banner size: the ad service is not available here.
package com.google.android.gms.ads;

public class AdSize {

    /** A 320 x 50 dp banner. */
    public static final AdSize i = new AdSize(320, 50);
    /** A 300 x 250 dp rectangle. */
    public static final AdSize k = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
