/*
 * An immutable pair of drawable ids; its package-private fields are read directly by
 * GalleryAdapter.
 */
package com.seasons.spring.wallpapers.backgrounds.hd.main.data;

/**
 * One gallery row: the drawable ids of its two wallpapers.
 */
public class ImageItem {

    final int imageId1;
    final int imageId2;

    public ImageItem(int imageId1, int imageId2) {
        this.imageId1 = imageId1;
        this.imageId2 = imageId2;
    }
}
