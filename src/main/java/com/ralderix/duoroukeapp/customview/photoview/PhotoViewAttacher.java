/*
 * Lets a PhotoView be pinched, double-tapped and dragged. baseMatrix fits the drawable to the
 * view, suppMatrix holds the user's zoom and pan, and their product in drawMatrix is what the view
 * draws. Touches go to a scale detector and a gesture detector, which change suppMatrix. Every
 * change goes through apply(), which re-centres or pins the edges before drawing. PhotoView calls
 * update() when its drawable or frame changes, and that re-fits and drops any zoom.
 */
package com.ralderix.duoroukeapp.customview.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes a PhotoView zoomable: the picture is fitted to the view, pinch zooms between 1x and 3x,
 * double tap toggles 2x, and a drag moves a zoomed picture. Single taps are reported to the
 * OnPhotoTapListener. A new attacher on the same view replaces the previous one.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * Scale limits apply to suppMatrix alone, so 3 means three times the fitted size, not three
     * times the image's pixels.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final PhotoView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Starts as identity. Every gesture post-multiplies onto it, so zoom and pan build up until
     * update() resets them.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array reused by getScale() to avoid allocating on every touch.
     */
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(PhotoView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // Replaces any earlier attacher on this view, so only this one is told about drawable and
        // frame changes.
        imageView.setAttacher(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        // x and y are fractions of the shown picture, 0 to 1.
                        photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    } else {
                        photoTapListener.onOutsidePhotoTap();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The tolerance absorbs float error after scaling back and forth. Anything zoomed
                // returns to fit, and anything at fit zooms to 2x.
                if (getScale() > 1.01f) {
                    suppMatrix.reset();
                } else {
                    // Zooms around the tapped point. apply() then shifts the picture so no gap is
                    // left at its edges.
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to follow the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Example: scale 2.5 with factor 1.4 gives 3.5, clamped to 3. The post-scale is
                // then 3 / 2.5 = 1.2, landing exactly on the limit.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        // Before layout the width and height are 0, so the base stays identity. PhotoView.setFrame
        // calls update() again once the view has a size.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Fits the current drawable to the view again and drops any zoom.
     */
    void update() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        // A drawable without an intrinsic size, or a view not yet laid out, leaves baseMatrix as
        // identity.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors get every event. The scale detector comes first, so a pinch updates the
        // zoom before scroll handling on the same event.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the drag; at 1x the parent pager may take it.
        if (v.getParent() != null) {
            // The request is renewed on each event, so reaching 1x hands swipes back to the
            // parent.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // Consuming every event keeps the detectors receiving the whole gesture, including the
        // final up.
        return true;
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Reads only the x scale, which matches the y scale because every scale here is uniform.
        return values[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's bounds through base then supplementary matrix, giving the picture's
        // rectangle in view pixels.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture centred when it is smaller than the view and its edges at the view's edges
     * otherwise, then shows it.
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // Correcting suppMatrix itself keeps later gestures starting from the corrected
            // position.
            suppMatrix.postTranslate(shift(rect.left, rect.right, width), shift(rect.top, rect.bottom, height));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        } else {
            drawMatrix.set(baseMatrix);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    private static float shift(float start, float end, int size) {
        // Example: a picture 300 wide in a 400 view with its left edge at 20 gives (400 - 300) / 2
        // - 20 = 30, so the left edge lands at 50, centred.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // Example: a picture 600 wide with its left edge at 10 shifts by -10, so no gap shows on
        // the left.
        if (start > 0) {
            return -start;
        }
        // Example: a picture spanning -250 to 350 in a 400 view shifts by 50, pinning its right
        // edge to the view's edge.
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
