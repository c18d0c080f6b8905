/*
 * Holds one image's Uri, fixed at construction, for the image list rows.
 */
package com.ixvivio.hdvideo.convrt.model;

import android.net.Uri;

/**
 * One chosen image, as a file Uri.
 */
public class Spacecraft {

    private final Uri image;

    public Spacecraft(Uri image) {
        this.image = image;
    }

    public Uri getImage() {
        return image;
    }
}
