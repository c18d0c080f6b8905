/*
 * Edits one picture. onCreate reads the "Path" extra, decodes that file at reduced size and turns
 * it by its EXIF orientation. It then stretches the result to the screen and stores it in
 * ConstantM.mainBitmap. Toolbar taps arrive in onClick: one gallery strip is reused for frames or
 * stickers, stickers stack up in the static stickerLayout, and an opacity dialog or TextActivity
 * can be opened. The frame, sticker, text and opacity actions only run once ConstantM.mainBitmap
 * is set. Saving draws mainLayout into a bitmap, writes it as PNG over the source path and closes
 * the screen.
 */
package com.ixvivio.hdvideo.convrt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvivio.hdvideo.convrt.adapter.FrameGalleryAdapter;
import com.ixvivio.hdvideo.convrt.adapter.StickerGalleryAdapter;
import com.ixvivio.hdvideo.convrt.util.ConstantM;
import com.ixvivio.hdvideo.convrt.util.TouchImageView;
import com.video.music.app.bahubali.movie.maker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class WorkActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static and reassigned by every bindViews call; addSticker adds to it and undo removes from
     * it.
     */
    public static FrameLayout stickerLayout;
    /**
     * Comes from the "Path" intent extra; it is both the file that is decoded and the file that
     * saveImage overwrites.
     */
    String imagePath;
    TouchImageView mainImage;
    ImageView undoButton, opacityButton, textButton, frameGalleryButton,
            frameImage, stickerButton;
    LinearLayout galleryLayout;
    Gallery gallery;
    /**
     * A new dialog is stored here on each opacity tap; the OK and cancel handlers dismiss
     * whichever dialog this field holds.
     */
    Dialog opacityDialog;
    /**
     * alpha applied to the main image: 0 = transparent, 255 = opaque
     */
    public int opacity = 255;
    /**
     * The decoded, unrotated bitmap; it stays in this field after loadRotatedBitmap returns.
     */
    Bitmap sourceBitmap;
    /**
     * The view that captureLayout draws to produce the saved image.
     */
    RelativeLayout mainLayout;

    /**
     * Decodes at reduced resolution through inSampleSize 5, then applies the EXIF rotation. It
     * returns null when the decode fails or the rotation step throws, and onCreate treats null as
     * an image that can't be opened.
     */
    private Bitmap loadRotatedBitmap(String imagePath, int maxWidth,
                                     int maxHeight) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            FileInputStream in = new FileInputStream(imagePath);
            sourceBitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null if any step below throws, for example when sourceBitmap is null because the
        // decode failed.
        Bitmap rotatedbitmap = null;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // Any orientation but the three rotations below, including the default for a missing
            // tag, leaves the matrix as identity, so no rotation is applied.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // Draws the source through the matrix into a new bitmap, with filtering on. For 90 or
            // 270 degrees width and height swap, so 400×300 becomes 300×400.
            rotatedbitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix,
                    true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotatedbitmap;
    }

    /**
     * Builds mainLayout's drawing cache, passes it to Bitmap.createBitmap, then turns caching off
     * again. The result is whatever the layout draws at that moment, at its on-screen size.
     */
    public Bitmap captureLayout() {
        mainLayout.setDrawingCacheEnabled(true);
        mainLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Expects a percent from 0 to 100 and rounds it to alpha: 50 gives round(127.5) = 128, and 100
     * gives 255. Only the view changes, not ConstantM.mainBitmap, but the saved image shows the
     * alpha because captureLayout draws the view.
     */
    public void setOpacity(int opacityVal) {
        //change 0-100 scale to 0-255
        opacity = Math.round((opacityVal / 100.0f) * 255);
        //pass opacity to the in-activity image
        mainImage.setAlpha(opacity);
    }

    /**
     * Must run after setContentView. It looks up every view the other methods use and registers
     * this activity as the click listener of the five toolbar buttons, which onClick tells apart
     * by id.
     */
    public void bindViews(Activity context) {
        mainImage = (TouchImageView) context.findViewById(R.id.mainIMG);
        mainLayout = (RelativeLayout) context.findViewById(R.id.mainLayout);
        stickerLayout = (FrameLayout) context.findViewById(R.id.stickerLayout);

        frameImage = (ImageView) context.findViewById(R.id.frameIMG);
        //setup button listeners
        opacityButton = (ImageView) findViewById(R.id.opacityIMG);
        opacityButton.setOnClickListener(this);
        undoButton = (ImageView) findViewById(R.id.undoIMG);
        undoButton.setOnClickListener(this);
        stickerButton = (ImageView) findViewById(R.id.stickerIMG);
        stickerButton.setOnClickListener(this);
        frameGalleryButton = (ImageView) findViewById(R.id.framegalleyIMG);
        frameGalleryButton.setOnClickListener(this);
        textButton = (ImageView) findViewById(R.id.textIMG);
        textButton.setOnClickListener(this);
        galleryLayout = (LinearLayout) context.findViewById(R.id.gallaryLayout);
        gallery = (Gallery) context.findViewById(R.id.galleryAll);

    }

    /**
     * Writes over the file at imagePath, always as PNG. PNG is lossless, so the quality value 100
     * has no effect. If the file can't be written, the screen stays open with the edits.
     */
    public void saveImage(final Context context, Bitmap bitmap) {
        // Creates the MovieMakerImage folder on external storage if it is absent; the write below
        // goes to imagePath.
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/MovieMakerImage/");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(imagePath);
        try {
            // Any exception returns early with a "Not Saved" toast, so the success toast and
            // finish are reached only after compress, flush and close all succeed.
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),
                    "Not Saved", Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(getApplicationContext(),
                "Successfully Saved", Toast.LENGTH_LONG).show();
        finish();
    }

    // to show image in Activity-ImageView
    public void showImage(Bitmap bitmap) {
        // Stretches to exactly the screen's pixel size whatever the aspect ratio, so 600×800 on a
        // 1080×1920 screen becomes 1080×1920. The stored copy is what the toolbar actions check
        // before running.
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, getScreenWidth(),
                getScreenHeight(), true);
        mainImage.setImageBitmap(bm);
        ConstantM.mainBitmap = bm;
    }

    //get opacity value for % display
    public int getOpacityPercent() {
        //change 255 opacity scale to 100
        return Math.round((opacity / 255.0f) * 100);
    }

    /**
     * position indexes StickerGalleryAdapter.stickerIds. Each sticker is a new view stacked on top
     * of the earlier ones.
     */
    public void addSticker(int position) {
        // Stickers are kept in the order they were added, which lets undo remove the newest by
        // taking the last child.
        TouchImageView childimg = new TouchImageView(getApplicationContext());
        childimg.setImageResource(StickerGalleryAdapter.stickerIds[position]);
        stickerLayout.addView(childimg);
    }

    /**
     * Read on each call from the default display's metrics, in pixels; showImage uses this getter
     * and getScreenHeight for its target size.
     */
    public int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //actions for each button
            case R.id.framegalleyIMG:
                // Hiding first and then showing again when an image exists leaves the strip
                // visible with a fresh frame adapter and listener, replacing any sticker list.
                // With no image set the strip ends up hidden and a toast is shown.
                if (galleryLayout.isShown())
                    galleryLayout.setVisibility(View.GONE);
                if (ConstantM.mainBitmap != null) {
                    galleryLayout.setVisibility(View.VISIBLE);
                    gallery.setAdapter(new FrameGalleryAdapter(this));
                    gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView parent, View view,
                                                int position, long id) {
                            galleryLayout.setVisibility(View.GONE);
                            // The position indexes frameIds directly, which matches because
                            // FrameGalleryAdapter lists frameIds in the same order. Each tap
                            // replaces the single frame image.
                            frameImage.setImageResource(FrameGalleryAdapter.frameIds[position]);

                        }
                    });
                } else
                    Toast.makeText(getApplicationContext(),
                            "Set Image First", Toast.LENGTH_SHORT).show();

                break;
            case R.id.stickerIMG:
                if (galleryLayout.isShown())
                    galleryLayout.setVisibility(View.GONE);
                if (ConstantM.mainBitmap != null) {
                    galleryLayout.setVisibility(View.VISIBLE);

                    // Same strip as for frames; the listener set here replaces the frame listener,
                    // so taps now add stickers instead of changing the frame.
                    gallery.setAdapter(new StickerGalleryAdapter(this));
                    gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView parent, View view,
                                                int position, long id) {
                            galleryLayout.setVisibility(View.GONE);
                            addSticker(position);

                        }
                    });

                } else {
                    Toast.makeText(getApplicationContext(),
                            "Set Image First", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.textIMG:
                if (ConstantM.mainBitmap != null) {
                    // TextActivity starts on top of this screen, which stays below it with its
                    // edits.
                    startActivity(new Intent(getApplicationContext(),
                            TextActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Set Image First", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.opacityIMG:
                if (ConstantM.mainBitmap != null) {
                    //initialize and set dialog parameters
                    opacityDialog = new Dialog(this);
                    opacityDialog.setTitle("Opacity Level");
                    opacityDialog.setContentView(R.layout.opacity_chooser);
                    //update dialog parameters to current window size
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(opacityDialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    opacityDialog.getWindow().setAttributes(lp);
                    // initialize dialog components
                    final TextView opqTxt = (TextView) opacityDialog.findViewById(R.id.opq_txt);
                    final SeekBar opacitySeek = (SeekBar) opacityDialog.findViewById(R.id.opacity_seek);
                    ImageView opqOK = (ImageView) opacityDialog.findViewById(R.id.opq_ok);
                    ImageView opqCancel = (ImageView) opacityDialog.findViewById(R.id.opq_cancel);

                    // The slider works in percent, so the stored 0–255 alpha is converted on the
                    // way in and on the way out.
                    opacitySeek.setMax(100);

                    int opac = getOpacityPercent();
                    opqTxt.setText(opac + "%");
                    opacitySeek.setProgress(opac);

                    opacitySeek
                            .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                                @Override
                                public void onProgressChanged(SeekBar seekBar, int i,
                                                              boolean b) {
                                    // Only the label follows the drag; the alpha itself is applied
                                    // in the OK handler.
                                    opqTxt.setText(Integer.toString(i) + "%");
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {

                                }
                            });

                    opqOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            //change image opacity
                            setOpacity(opacitySeek.getProgress());
                            opacityDialog.dismiss();
                        }
                    });//close ok button listener

                    opqCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //cancel opacity
                            opacityDialog.dismiss();
                        }
                    });//close cancel listener

                    opacityDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Set Image First", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.undoIMG:
                if (galleryLayout.isShown()) {
                    galleryLayout.setVisibility(View.GONE);
                }
                // Removes the most recently added sticker, since addSticker appends. With no
                // children it shows a toast and changes nothing.
                int kids = stickerLayout.getChildCount();
                if (kids > 0) {
                    stickerLayout.removeViewAt(kids - 1);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Select One Sticker", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_work);
        bindViews(this);
        // show the full-screen ad only once
        if (CC.showAd) {
            CC.showAd = false;
            BannerAndFullAD.loadAd(getApplicationContext());
        }
        // Starts with the first frame before the image is loaded.
        frameImage.setImageResource(FrameGalleryAdapter.frameIds[0]);

        // The key must match the extra put by the launching screen, such as the edit button in
        // SelectedImagesRecyclerAdapter.
        imagePath = getIntent().getStringExtra("Path");

        // An empty path and an undecodable file both close the screen with a toast, so showImage
        // runs only with a non-null bitmap.
        if (!(imagePath.length() == 0)) {
            Bitmap curThumb = loadRotatedBitmap(imagePath, 300, 300);
            if (curThumb != null) {
                showImage(curThumb);
            } else {
                Toast.makeText(this, "Image can't be opened", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "path not found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //Inflate Menu--save
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_editphoto, menu);
        return true;
    }

    // Item Select
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action_settings item is the save action: it captures the composed layout and
        // overwrites the source file.
        if (item.getItemId() == R.id.action_settings) {
            saveImage(this, captureLayout());
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


}
