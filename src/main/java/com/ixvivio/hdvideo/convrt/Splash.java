/*
 * Entry screen with two buttons: one opens MainActivity and the other opens MyVideosActivity. On
 * creation it triggers the one-time app registration in MyCustomGCM. Pressing back opens MoreApps
 * before this screen closes.
 */
package com.ixvivio.hdvideo.convrt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.video.music.app.bahubali.movie.maker.R;

public class Splash extends AppCompatActivity {

    ImageButton startButton;
    ImageButton myFileButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MoreApps is started after the default back handling, so leaving this screen shows that
        // list instead of just exiting.
        startActivity(new Intent(this, MoreApps.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Calls after the first make no request once the stored flag for this key is 1.
        MyCustomGCM.registerOnce(this, "vmaBbMM", "Bahubali Movie Maker (VMA)");
        startButton =(ImageButton)findViewById(R.id.btnStart);
        myFileButton=(ImageButton)findViewById(R.id.btnMyfile);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Splash.this, MainActivity.class));
            }
        });

        myFileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(Splash.this, MyVideosActivity.class));

            }
        });
    }
}
