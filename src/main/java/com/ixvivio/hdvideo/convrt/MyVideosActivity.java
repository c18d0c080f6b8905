/*
 * Lists the entries of a fixed folder on external storage in a vertical RecyclerView. If that
 * folder is not a directory, it shows a toast and closes. On creation it first loads a pending ad,
 * clearing CC.adPending beforehand so later creations skip the load until the flag is set again.
 */
package com.ixvivio.hdvideo.convrt;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.ixvivio.hdvideo.convrt.adapter.FoldersAudioRecyclerAdapter;
import com.video.music.app.bahubali.movie.maker.R;

import java.io.File;

public class MyVideosActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Stays null unless folderPath names an existing directory; onCreate uses null to decide
     * whether to finish.
     */
    String[] folderNames = null;
    private static final String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhotoToVideoMaker/";

    public void loadFolders() {
        File folderCreator = new File(folderPath);
        if (folderCreator.isDirectory()) {
            // File.list returns bare entry names, not full paths, and can itself return null on an
            // I/O error.
            folderNames = folderCreator.list();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);

        if( CC.adPending) {
            CC.adPending = false;
            BannerAndFullAD.loadAd(getApplicationContext());
        }
        loadFolders();
        recyclerView = (RecyclerView) findViewById(R.id.foldersVideoRecyclerView);
        if (folderNames != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            recyclerView.setAdapter(new FoldersAudioRecyclerAdapter(folderNames));
        } else {
            Toast.makeText(this, "File Not Exist", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
