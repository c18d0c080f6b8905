/*
 * Fills a grid from a JSON list fetched on a background thread: the thread gets the text, parses
 * each entry's name and image into two parallel lists, then posts back to the UI thread to set the
 * adapter. The grid field is set in onCreate before the thread starts, so the posted task always
 * finds it.
 */
package com.ixvivio.hdvideo.convrt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.video.music.app.bahubali.movie.maker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the other apps, as a grid of their images. The list is fetched off the main thread, as a
 * JSON array of objects with "name" and "image"; when it can't be had the grid stays empty.
 */
public class MoreApps extends AppCompatActivity {

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        gridView = (GridView) findViewById(R.id.moreAppsGrid);
        final String url = getString(R.string.more_apps_url);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Mode 1 sends a GET; ServiceHandlerTest shows 1 as GET and 2 as POST.
                String json = new ServiceHandler().request(url, 1);
                final ArrayList<String> names = new ArrayList<String>();
                final ArrayList<String> images = new ArrayList<String>();
                // null when the server can't be reached
                if (json != null) {
                    // A JSONException stops the loop at the first bad entry, and entries read
                    // before it are kept and shown.
                    try {
                        JSONArray apps = new JSONArray(json);
                        for (int i = 0; i < apps.length(); i++) {
                            JSONObject app = apps.getJSONObject(i);
                            names.add(app.getString("name"));
                            images.add(app.getString("image"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The adapter is set even when both lists are empty, so the grid always ends up
                // with one; view calls must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridView.setAdapter(new MoreApps_Adapter(MoreApps.this, names, images));
                    }
                });
            }
        }).start();
    }
}
