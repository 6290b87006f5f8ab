// Stand-in for com.github.chrisbanes.photoview.PhotoView (an outside library no registry
// serves): an ImageView that a double tap zooms to twice its size around the tapped point
// and a second double tap sets back; a single tap is a normal click.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float ZOOM = 2f;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleZoom(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    private void toggleZoom(float x, float y) {
        if (getScaleX() > 1f) {
            setScaleX(1f);
            setScaleY(1f);
        } else {
            setPivotX(x);
            setPivotY(y);
            setScaleX(ZOOM);
            setScaleY(ZOOM);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
