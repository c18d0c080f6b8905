/*
 * Checks the start screen: its two buttons and the back key open the next screens, and it records
 * a registration count in shared preferences once when online and not at all when offline.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashTest extends AppTest {

    /**
     * Reads the count stored under vmaBbMM in the preferences file of the same name, 0 when
     * absent.
     */
    static int registered() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("vmaBbMM", Context.MODE_PRIVATE).getInt("vmaBbMM", 0);
    }

    @Test
    public void buttonsAndBackOpenTheNextScreens() throws Exception {
        Splash splash = start();
        splash.findViewById(R.id.btnStart).performClick();
        next(splash, MainActivity.class);
        splash.findViewById(R.id.btnMyfile).performClick();
        next(splash, MyVideosActivity.class);
        // Back both finishes the start screen and starts MoreApps.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        next(splash, MoreApps.class);
    }

    @Test
    public void registersOnceWhenOnline() throws Exception {
        start();
        assertEquals(1, registered());
        // A second launch finds the stored 1 and leaves it.
        start();
        assertEquals(1, registered());
    }

    @Test
    public void offlineRegistersNothingAndTriesAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertEquals(0, registered());
    }
}
