/*
 * Checks the saved-videos screen over files in the PhotoToVideoMaker folder: one row per video
 * showing its name, a tap on the name that plays it, a share button that offers it, the toast and
 * close when the folder is missing, and a single ad request across repeated opens.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MyVideosActivityTest extends AppTest {

    static MyVideosActivity open() throws Exception {
        return fromStart(R.id.btnMyfile, MyVideosActivity.class);
    }

    /**
     * An empty file is enough for these checks, which look only at the name and the Uri.
     */
    static File writeVideo(String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoToVideoMaker");
        dir.mkdirs();
        File video = new File(dir, name);
        video.createNewFile();
        return video;
    }

    @Test
    public void listsEachVideoAndPlaysOrSharesIt() throws Exception {
        File video = writeVideo("clip.mp4");
        MyVideosActivity videos = open();
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.foldersVideoRecyclerView);
        assertEquals(1, list.getChildCount());
        TextView name = (TextView) list.getChildAt(0).findViewById(R.id.video_name);
        assertEquals("clip.mp4", name.getText().toString());

        name.performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/mp4", play.getType());

        list.getChildAt(0).findViewById(R.id.share_button).performClick();
        // Sharing goes through a chooser, whose EXTRA_INTENT holds the send intent carrying the
        // file as EXTRA_STREAM.
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void noFolderSaysSoAndCloses() throws Exception {
        MyVideosActivity videos = open();
        assertEquals("File Not Exist", ShadowToast.getTextOfLatestToast());
        assertTrue(videos.isFinishing());
    }

    @Test
    public void asksForItsAdOnce() throws Exception {
        // adPending is static and survives earlier tests, so it is set again; the second open must
        // find it cleared and log nothing more under the BannerAndFullAD tag.
        CC.adPending = true;
        open();
        open();
        assertEquals(1, ShadowLog.getLogsForTag("BannerAndFullAD").size());
    }
}
