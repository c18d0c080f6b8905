/*
 * Supplies the frame strip: ten frame drawables in the static frameIds, each shown as a fixed-size
 * image stretched with FIT_XY over the theme's gallery item background.
 */
package com.ixvivio.hdvideo.convrt.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.video.music.app.bahubali.movie.maker.R;

/**
 * Adapter for viewing the Images from drawable folder.
 */
public class FrameGalleryAdapter extends BaseAdapter {
    /**
     * Static and public, so WorkActivity can map a tapped position, and its default at index 0,
     * straight to a drawable.
     */
    public static Integer[] frameIds = { R.drawable.frame1, R.drawable.frame2,
            R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
            R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
            R.drawable.frame9, R.drawable.frame10

    };
    /**
     * The images that this gallery shows; StickerGalleryAdapter shows its stickers here instead.
     */
    Integer[] ids = frameIds;
    int backgroundRes;
    private Context context;

    public FrameGalleryAdapter(Context c) {
        context = c;
        // Reads galleryItemBackground from the current theme through the Gallery1 styleable; if it
        // is unset, 1 is used as the resource id. The TypedArray is recycled once the id is read.
        TypedArray a = context.obtainStyledAttributes(com.ixvivio.hdvideo.convrt.R.styleable.Gallery1);
        backgroundRes = a.getResourceId(
                com.ixvivio.hdvideo.convrt.R.styleable.Gallery1_android_galleryItemBackground, 1);
        a.recycle();
    }

    @Override
    public int getCount() {
        return ids.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable id, while getItemId always returns 0.
        return ids[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(ids[position]);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width and height come from integer resources and are passed straight to
        // Gallery.LayoutParams, so they count as pixels.
        imageView.setLayoutParams(new Gallery.LayoutParams(context
                .getResources().getInteger(R.integer.gallery_width), context
                .getResources().getInteger(R.integer.gallery_height)));
        imageView.setBackgroundResource(backgroundRes);
        return imageView;
    }

}
