package com.ixvivio.hdvideo.convrt;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service, which is not rebuilt here: it shows no ad and only logs the
 * request, so that the screens that ask for an ad run.
 */
public class BannerAndFullAD {

    public static void loadAd(Context context) {
        Log.i("BannerAndFullAD", "ad requested (stand-in: no ad is shown)");
    }
}
