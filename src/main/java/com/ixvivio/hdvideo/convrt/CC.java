package com.ixvivio.hdvideo.convrt;

/**
 * Flags shared by the screens. Each screen that shows an ad clears its own flag when it asks for
 * the ad, so the ad is asked for once.
 */
public class CC {

    /**
     * Read and cleared by MyVideosActivity.
     */
    public static boolean adPending = true;
    /**
     * Read and cleared by WorkActivity.
     */
    public static boolean showAd = true;
}
