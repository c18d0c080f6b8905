/*
 * Drives the text screen opened from the editor's text button: style buttons, font gallery, size
 * bar and colour picker all act on one EditText, and OK hands the text back as a new child of the
 * editor's sticker layout while cancel adds nothing. The editor is kept in a field so the last
 * test can count its stickers.
 */
package com.ixvivio.hdvideo.convrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.SeekBar;

import com.ixvivio.hdvideo.convrt.adapter.FontStyleGalleryAdapter;
import com.video.music.app.bahubali.movie.maker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class TextActivityTest extends AppTest {

    WorkActivity editor;

    TextActivity open() throws Exception {
        editor = editor(writeImage("a.jpg", 1));
        editor.findViewById(R.id.textIMG).performClick();
        return next(editor, TextActivity.class);
    }

    /**
     * Reads the style bits of the EditText's current typeface.
     */
    static int style(TextActivity text) {
        return ((EditText) text.findViewById(R.id.editText1)).getTypeface().getStyle();
    }

    @Test
    public void styleButtonsSetTheStyleAndAFontKeepsIt() throws Exception {
        TextActivity text = open();
        // Bold comes last so the font pick below can show that a new font keeps the chosen style.
        int[][] buttons = {{R.id.btnbold, Typeface.BOLD}, {R.id.btnitalic, Typeface.ITALIC},
                {R.id.btnbolditalic, Typeface.BOLD_ITALIC}, {R.id.btnregular, Typeface.NORMAL},
                {R.id.btnbold, Typeface.BOLD}};
        for (int[] button : buttons) {
            text.findViewById(button[0]).performClick();
            assertEquals(button[1], style(text));
        }

        ((Gallery) text.findViewById(R.id.fontgallery)).performItemClick(null, 2, 0);
        // assertSame needs the very typeface object that Typeface.create returns for the third
        // asset font in bold, so the screen must build it the same way.
        Typeface font = Typeface.createFromAsset(text.getAssets(), FontStyleGalleryAdapter.fontNames[2]);
        assertSame(Typeface.create(font, Typeface.BOLD),
                ((EditText) text.findViewById(R.id.editText1)).getTypeface());
    }

    @Test
    public void sizeBarAndColourPickerStyleTheText() throws Exception {
        TextActivity text = open();
        EditText editText = (EditText) text.findViewById(R.id.editText1);
        ((SeekBar) text.findViewById(R.id.sbfontsize)).setProgress(20);
        // At progress 20 the size is 30 sp, converted to pixels with the screen's density before
        // comparing.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                text.getResources().getDisplayMetrics()), editText.getTextSize(), 0.01f);

        text.findViewById(R.id.btncolor).performClick();
        // Accepting the picker without touching it gives the colour asserted below; idle lets the
        // posted change land.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xfff80979, editText.getCurrentTextColor());
    }

    @Test
    public void okAddsTheTextToTheEditorAndCancelAddsNothing() throws Exception {
        TextActivity text = open();
        FrameLayout stickers = (FrameLayout) editor.findViewById(R.id.stickerLayout);
        ((EditText) text.findViewById(R.id.editText1)).setText("Hello");
        // idle runs anything the text change posted before OK is tapped.
        idle();
        text.findViewById(R.id.btnok).performClick();
        assertEquals(1, stickers.getChildCount());
        assertTrue(text.isFinishing());

        editor.findViewById(R.id.textIMG).performClick();
        text = next(editor, TextActivity.class);
        text.findViewById(R.id.btncancel).performClick();
        assertEquals(1, stickers.getChildCount());
        assertTrue(text.isFinishing());
    }
}
