/*
 * Shows the sticker drawables in the frame gallery's cells by reusing FrameGalleryAdapter and
 * swapping its ids array for stickerIds after the parent constructor has run.
 */
package com.ixvivio.hdvideo.convrt.adapter;

import android.content.Context;

import com.video.music.app.bahubali.movie.maker.R;

/**
 * Adapter for viewing the stickers from drawable folder, in cells like the frames'.
 */
public class StickerGalleryAdapter extends FrameGalleryAdapter {
    /**
     * Array order is the gallery order: WorkActivity.addSticker maps gallery positions straight
     * into this array.
     */
    public static Integer[] stickerIds = { R.drawable.sticker1, R.drawable.sticker2,
            R.drawable.sticker3, R.drawable.sticker4, R.drawable.sticker5 };

    public StickerGalleryAdapter(Context c) {
        super(c);
        ids = stickerIds;
    }
}
