/*
 * Builds a vertical list with one row per entry of the MovieMakerImage folder on external storage,
 * each entry wrapped as a Spacecraft holding its file Uri and handed to the adapter. If the folder
 * can't be listed, the screen shows a toast and finishes without setting up the list.
 */
package com.ixvivio.hdvideo.convrt;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ixvivio.hdvideo.convrt.adapter.SelectedImagesRecyclerAdapter;
import com.ixvivio.hdvideo.convrt.model.Spacecraft;
import com.video.music.app.bahubali.movie.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the images of the MovieMakerImage folder on external storage, the folder that
 * WorkActivity saves into.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // listFiles gives null when the path is missing or is not a folder, but an empty array for
        // an empty folder, which leads to an empty list rather than the toast.
        File[] files = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/MovieMakerImage/").listFiles();
        if (files != null) {
            ArrayList<Spacecraft> items = new ArrayList<Spacecraft>();
            for (File file : files) {
                items.add(new Spacecraft(Uri.fromFile(file)));
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.selectedImagesRecyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SelectedImagesRecyclerAdapter(items));
        } else {
            // No folder: show a message and close this screen.
            Toast.makeText(this, "File Not Exist", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
