/*
 * Checks the other-apps grid against a local HTTP server bound to the port in the app's configured
 * URL, and with no server at all.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppsTest extends AppTest {

    static ListAdapter grid() throws Exception {
        Splash splash = start();
        // Back on the start screen opens MoreApps.
        splash.onBackPressed();
        MoreApps moreApps = next(splash, MoreApps.class);
        GridView grid = (GridView) moreApps.findViewById(R.id.moreAppsGrid);
        // The list arrives on a background thread, so the grid is polled up to 100 times at 100
        // ms, about ten seconds, running the main looper each time so the posted adapter can be
        // set.
        for (int wait = 0; grid.getAdapter() == null && wait < 100; wait++) {
            Thread.sleep(100);
            idle();
        }
        return grid.getAdapter();
    }

    @Test
    public void showsACellPerAppOfTheServedList() throws Exception {
        // Serves the stand-in's folder on the port of the app's setting.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.more_apps_url));
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getPort()), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            // Each request path is read from the stubs/more-apps-server folder, so the app's URL
            // path must match a file there.
            byte[] file = Files.readAllBytes(Paths.get("stubs/more-apps-server", exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
            exchange.close();
        });
        server.start();
        try {
            ListAdapter apps = grid();
            assertEquals(3, apps.getCount());
            // getItem returns the name at that position, here the second entry's.
            assertEquals("Video Cutter", apps.getItem(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withNoServerTheGridIsEmpty() throws Exception {
        assertEquals(0, grid().getCount());
    }
}
