/*
 * Checks the image list: a row per file, delete removing one file and one row, edit passing the
 * file path to WorkActivity, and the toast and close when the folder is missing.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends AppTest {

    /**
     * Counts the rows laid out, not the adapter's items.
     */
    static int rows(MainActivity list) {
        return ((RecyclerView) list.findViewById(R.id.selectedImagesRecyclerView)).getChildCount();
    }

    @Test
    public void listsEachImageAndDeleteRemovesFileAndRow() throws Exception {
        File a = writeImage("a.jpg", 1);
        File b = writeImage("b.jpg", 1);
        MainActivity list = fromStart(R.id.btnStart, MainActivity.class);
        assertEquals(2, rows(list));

        View delete = row(list, R.id.selectedImagesRecyclerView, 0).findViewById(R.id.ib_delete);
        delete.performClick();
        // A second tap before the list is laid out again has no row to act on.
        delete.performClick();
        // Only after idle does the list lay out again and show one row; exactly one of the two
        // files remains, whichever held the first row.
        idle();
        assertEquals(1, rows(list));
        assertNotEquals(a.exists(), b.exists());
    }

    @Test
    public void editOpensTheEditorOnThePath() throws Exception {
        File image = writeImage("a.jpg", 1);
        MainActivity list = fromStart(R.id.btnStart, MainActivity.class);
        row(list, R.id.selectedImagesRecyclerView, 0).findViewById(R.id.ib_edit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), intent.getComponent().getClassName());
        // The path travels as a string extra named Path.
        assertEquals(image.getPath(), intent.getStringExtra("Path"));
    }

    @Test
    public void noFolderSaysSoAndCloses() throws Exception {
        // No image was written and emptyStorage has removed the folder, so listFiles gives null.
        MainActivity list = fromStart(R.id.btnStart, MainActivity.class);
        assertEquals("File Not Exist", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }
}
