/*
 * Feeds a gallery of font previews. The constructor loads the FontFamily string array into the
 * static fontNames, and getView draws "Aa" in the typeface read from the asset each entry names,
 * black on white, sized from integer resources.
 */
package com.ixvivio.hdvideo.convrt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.video.music.app.bahubali.movie.maker.R;

/**
 * Adapter for viewing the Fonts of text available.
 */
public final class FontStyleGalleryAdapter extends BaseAdapter {
    /**
     * Static, so it holds the array of the most recently built adapter; each entry is an asset
     * path.
     */
    public static String[] fontNames;
    Context context;

    public FontStyleGalleryAdapter(Context c) {
        this.context = c;
        fontNames = context.getResources().getStringArray(R.array.FontFamily);
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is offered; positions index fontNames directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView,
                              ViewGroup parent) {

        // Each call creates a new view and reads a new Typeface from assets; convertView is not
        // reused.
        TextView textView = new TextView(this.context);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(),
                fontNames[position]));
        textView.setText("Aa");
        textView.setPadding(6, 6, 6, 6);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setWidth(context.getResources().getInteger(
                R.integer.text_gallery_width));
        textView.setHeight(context.getResources().getInteger(
                R.integer.text_gallery_height));
        return textView;
    }
}
