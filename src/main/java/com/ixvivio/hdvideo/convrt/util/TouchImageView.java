/*
 * Moves the view with one finger and resizes it with a pinch, through translation and scale rather
 * than layout. Each event goes to the scale detector first, then to the drag logic, which keeps
 * the last raw screen position in lastX and lastY.
 */
package com.ixvivio.hdvideo.convrt.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user moves with one finger and sizes with a pinch.
 */
public class TouchImageView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each factor is relative to the previous scale event, so factors compound: 1.1
                // twice gives 1.21, with X and Y kept equal.
                float scale = getScaleX() * detector.getScaleFactor();
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only one finger moves the view; two fingers size it.
                if (event.getPointerCount() == 1) {
                    // Raw screen coordinates are used because local ones shift as the view is
                    // translated; a finger going from raw 10 to 30 adds 20.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays may not be the one that moved last: start again from it.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // Raw minus local x of the first pointer is the view's screen offset; adding the
                // staying finger's local x, say 100 plus 30, gives its raw position 130.
                lastX = event.getX(stays) + event.getRawX() - event.getX();
                lastY = event.getY(stays) + event.getRawY() - event.getY();
                return true;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
