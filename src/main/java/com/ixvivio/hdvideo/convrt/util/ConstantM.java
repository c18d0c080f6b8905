/*
 * Keeps one static bitmap that every class reads and replaces.
 */
package com.ixvivio.hdvideo.convrt.util;

import android.graphics.Bitmap;

public class ConstantM {

    /**
     * The image that the editor shows; null until one is set.
     */
    public static Bitmap mainBitmap;
}
