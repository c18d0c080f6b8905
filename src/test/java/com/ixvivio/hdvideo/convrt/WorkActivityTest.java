/*
 * Checks the editor opened from the image list: how it loads and turns the image, refuses missing
 * or unreadable files, swaps frames and adds stickers from one shared gallery, moves and undoes
 * stickers, sets opacity through a dialog, and saves the result as PNG over the source path.
 * Static state in ConstantM and in the shared storage folder is reset where a test depends on it.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvivio.hdvideo.convrt.adapter.FrameGalleryAdapter;
import com.ixvivio.hdvideo.convrt.adapter.StickerGalleryAdapter;
import com.ixvivio.hdvideo.convrt.util.ConstantM;
import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

public class WorkActivityTest extends AppTest {

    /**
     * Loose bounds, since JPEG compression blurs the pure red and blue written by writeImage.
     */
    static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    static boolean isBlue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    /**
     * Resource id that the view's drawable was made from, used to tell frames and stickers apart.
     */
    static int createdFrom(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps the gallery's cell at position, after the button that opens the gallery. */
    static void pick(WorkActivity editor, int buttonId, int position) {
        editor.findViewById(buttonId).performClick();
        Gallery gallery = (Gallery) editor.findViewById(R.id.galleryAll);
        // The gallery layout shows only between the button and the pick; choosing a cell hides it
        // again.
        assertTrue(editor.findViewById(R.id.gallaryLayout).isShown());
        gallery.performItemClick(null, position, 0);
        assertFalse(editor.findViewById(R.id.gallaryLayout).isShown());
    }

    @Test
    public void showsTheImageTurnedByItsExifOrientation() throws Exception {
        // Orientation 6 makes the editor turn the 80x40 picture into a 40x80 one before scaling it
        // to the screen width.
        WorkActivity editor = editor(writeImage("a.jpg", 6));
        Bitmap shown = ConstantM.mainBitmap;
        assertEquals(editor.getScreenWidth(), shown.getWidth());
        // Turned a quarter clockwise: the red left half is now on top.
        assertTrue(isRed(shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 4)));
        assertTrue(isBlue(shown.getPixel(shown.getWidth() / 4, shown.getHeight() * 3 / 4)));
        // With no frame picked, frame1 shows.
        assertEquals(R.drawable.frame1, createdFrom((ImageView) editor.findViewById(R.id.frameIMG)));
    }

    @Test
    public void emptyPathSaysSoAndClosesAndTheButtonsAskForAnImage() {
        // mainBitmap is static, so an image left by an earlier test would let the buttons act;
        // clearing it tests the no-image case.
        ConstantM.mainBitmap = null;
        // Built directly, since the list gives no way to pass an empty path.
        WorkActivity editor = Robolectric.buildActivity(WorkActivity.class,
                new Intent().putExtra("Path", "")).setup().get();
        assertEquals("path not found", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        for (int id : new int[] {R.id.framegalleyIMG, R.id.stickerIMG, R.id.textIMG, R.id.opacityIMG}) {
            ShadowToast.reset();
            editor.findViewById(id).performClick();
            assertEquals("Set Image First", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(editor.findViewById(R.id.gallaryLayout).isShown());
        // No button opened the gallery or another screen.
        assertEquals(null, shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aFileThatIsNoImageSaysSoAndCloses() throws Exception {
        File notAnImage = new File(Environment.getExternalStorageDirectory(), "MovieMakerImage/notes.txt");
        notAnImage.getParentFile().mkdirs();
        Files.write(notAnImage.toPath(), "text".getBytes());
        // The file sits alone in the image folder, so editor taps it as the list's only row.
        WorkActivity editor = editor(notAnImage);
        assertEquals("Image can't be opened", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFrameChosenInTheGalleryShows() throws Exception {
        WorkActivity editor = editor(writeImage("a.jpg", 1));
        pick(editor, R.id.framegalleyIMG, 3);
        assertEquals(FrameGalleryAdapter.frameIds[3].intValue(),
                createdFrom((ImageView) editor.findViewById(R.id.frameIMG)));
    }

    @Test
    public void stickersAreAddedMovedAndUndone() throws Exception {
        WorkActivity editor = editor(writeImage("a.jpg", 1));
        FrameLayout stickers = (FrameLayout) editor.findViewById(R.id.stickerLayout);
        // Two picks add two views, each after the ones before, so the newest is the last child.
        pick(editor, R.id.stickerIMG, 1);
        pick(editor, R.id.stickerIMG, 4);
        assertEquals(2, stickers.getChildCount());
        ImageView newest = (ImageView) stickers.getChildAt(1);
        assertEquals(StickerGalleryAdapter.stickerIds[4].intValue(), createdFrom(newest));

        long now = SystemClock.uptimeMillis();
        // Down at 10,10 and a move to 30,50 give raw deltas of 20 and 40, which the view adds to
        // its translation.
        newest.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        newest.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 50, 0));
        assertEquals(20f, newest.getTranslationX(), 0.01f);
        assertEquals(40f, newest.getTranslationY(), 0.01f);

        // Undo removes the newest sticker first; with none left it toasts instead.
        editor.findViewById(R.id.undoIMG).performClick();
        assertEquals(1, stickers.getChildCount());
        assertEquals(StickerGalleryAdapter.stickerIds[1].intValue(),
                createdFrom((ImageView) stickers.getChildAt(0)));
        editor.findViewById(R.id.undoIMG).performClick();
        assertEquals(0, stickers.getChildCount());
        editor.findViewById(R.id.undoIMG).performClick();
        assertEquals("Select One Sticker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opacityOkAppliesThePercentageAndCancelKeepsIt() throws Exception {
        WorkActivity editor = editor(writeImage("a.jpg", 1));
        ImageView image = (ImageView) editor.findViewById(R.id.mainIMG);

        // Opening the dialog starts the bar at the image's current opacity, 100% at first.
        editor.findViewById(R.id.opacityIMG).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView label = (TextView) dialog.findViewById(R.id.opq_txt);
        assertEquals("100%", label.getText().toString());
        ((SeekBar) dialog.findViewById(R.id.opacity_seek)).setProgress(50);
        // Moving the bar updates only the label; the image changes on OK.
        assertEquals("50%", label.getText().toString());
        assertEquals(255, image.getImageAlpha());
        dialog.findViewById(R.id.opq_ok).performClick();
        // 50% of 255 is 127.5, and the image gets 128.
        assertEquals(128, image.getImageAlpha());
        assertFalse(dialog.isShowing());

        editor.findViewById(R.id.opacityIMG).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The reopened dialog starts from the applied 50%.
        assertEquals("50%", ((TextView) dialog.findViewById(R.id.opq_txt)).getText().toString());
        ((SeekBar) dialog.findViewById(R.id.opacity_seek)).setProgress(10);
        // Cancel drops the bar's 10 and keeps the 128.
        dialog.findViewById(R.id.opq_cancel).performClick();
        assertEquals(128, image.getImageAlpha());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesThePictureAsPngOverThePath() throws Exception {
        File image = writeImage("a.jpg", 1);
        WorkActivity editor = editor(image);
        // The menu item with id action_settings saves.
        shadowOf(editor).clickMenuItem(R.id.action_settings);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes are the PNG signature, even though the file keeps its .jpg name.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head);
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndKeepsTheEditorOpen() throws Exception {
        File image = writeImage("a.jpg", 1);
        WorkActivity editor = editor(image);
        // The storage folder is gone, and a plain file stands where it was.
        image.delete();
        image.getParentFile().delete();
        image.getParentFile().createNewFile();
        shadowOf(editor).clickMenuItem(R.id.action_settings);
        assertEquals("Not Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
