/*
 * Base of the UI tests: it points external storage at an emptied folder under target, launches the
 * app the way the launcher would, and follows each screen's started intent into a freshly built
 * activity of the expected class. Helpers write real JPEG files with a chosen EXIF orientation and
 * open the editor by tapping through the list, so tests drive the app only through its own
 * screens.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Starts the app as Android does, from the launcher entry of its manifest, and follows it from
 * screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** MyVideosActivity keeps the storage folder that it first saw: every test has that one, emptied. */
    @Before
    public void emptyStorage() throws IOException {
        // Deleting in reverse path order removes children before their folders, since a folder is
        // deleted only once it is empty.
        Path storage = Paths.get("target", "storage").toAbsolutePath();
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
    }

    /**
     * Reads the launcher intent from the manifest, builds that activity through create, start and
     * resume, and casts it to Splash, so a different launcher fails here with a
     * ClassCastException.
     */
    static Splash start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return (Splash) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Opens the screen that a button of the start screen leads to. */
    static <T extends Activity> T fromStart(int buttonId, Class<T> cls) throws Exception {
        Splash splash = start();
        splash.findViewById(buttonId).performClick();
        return next(splash, cls);
    }

    /** Opens the screen that from has just started, which must be a cls. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // followed once; with nothing started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs tasks queued on the main looper, such as posted layout or UI updates, before the
        // caller asserts.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int recyclerId, int index) {
        // Counts only the rows laid out as children of the list.
        return ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(index);
    }

    /** Writes an 80x40 JPEG into the app's image folder, red on its left half and blue on its right. */
    static File writeImage(String name, int exifOrientation) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "MovieMakerImage");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers x 0 to 40 of the 80-wide bitmap, leaving blue on the right.
        new Canvas(bitmap).drawRect(0, 0, 40, 40, red);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The EXIF orientation is written after the JPEG, so the editor must read the tag to turn
        // the image; 1 leaves it as it is, 6 turns it a quarter clockwise.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
        exif.saveAttributes();
        return file;
    }

    /** Opens the editor as the user does: Start, then the edit button of the list's only image. */
    static WorkActivity editor(File image) throws Exception {
        MainActivity list = fromStart(R.id.btnStart, MainActivity.class);
        row(list, R.id.selectedImagesRecyclerView, 0).findViewById(R.id.ib_edit).performClick();
        return next(list, WorkActivity.class);
    }
}
