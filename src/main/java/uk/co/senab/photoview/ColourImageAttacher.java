/*
 * Gives a ColourImageView zoom, pan and tap-to-fill by driving its image matrix. baseMatrix fits
 * the bitmap into the padded view. userMatrix accumulates the finger moves and zooms. update
 * combines them into drawMatrix, clamps the picture's position and applies the result. Each move
 * or zoom gesture restarts from the midpoint and span of the fingers down, so adding or lifting a
 * finger does not make the picture jump. A touch that stays within the touch slop and never had a
 * second finger is mapped back through the inverse of drawMatrix into bitmap pixels and passed to
 * fillAt.
 */
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Lets the picture in a ColourImageView be zoomed with two fingers and moved with one, through
 * the view's image matrix. A tap (a touch that neither moved nor zoomed) fills the region under
 * the finger.
 */
public class ColourImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * This is the upper limit on the user zoom relative to the fitted size. The lower limit is 1,
     * the fitted size itself.
     */
    public static final float MAX_SCALE = 4f;

    public final ColourImageView imageView;
    public final Bitmap bitmap;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix userMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final int touchSlop;
    public float downX, downY, lastX, lastY, lastSpan;
    public boolean isTap;

    public ColourImageAttacher(ColourImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.touchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        // MATRIX scale type makes the view draw with the matrix given to setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // fitPicture returns early if the view has not been laid out yet. The layout listener fits
        // the picture once a real size arrives.
        fitPicture();
    }

    /** The base matrix fits the picture, centred, into the view. */
    public void fitPicture() {
        int w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the scaled bitmap in the padded area.
        baseMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        update();
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Refits only when the size changes, so a layout pass that merely moves the view keeps the
        // user's zoom.
        if (r - l != oldR - oldL || b - t != oldB - oldT) {
            fitPicture();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                isTap = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger means a zoom or pan, never a tap.
                isTap = false;
                // On pointer-up, the lifting finger still appears in this event, so its index is
                // skipped to measure the fingers that remain.
                startGesture(event, event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = midX(event, -1), y = midY(event, -1);
                // Only the first pointer's distance from where it went down is measured against
                // the slop.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    isTap = false;
                }
                if (!isTap) {
                    // The pan follows the change in the fingers' midpoint.
                    userMatrix.postTranslate(x - lastX, y - lastY);
                    if (event.getPointerCount() > 1) {
                        float span = span(event);
                        float scale = userMatrix.mapRadius(1f);
                        // mapRadius(1) gives the current user zoom, so the factor is clamped to
                        // keep the total between 1 and MAX_SCALE. For example, at zoom 3 with the
                        // fingers spreading to twice their span, the factor is min(4/3, 2) = 4/3,
                        // which lands exactly on 4.
                        float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, span / lastSpan));
                        // Scaling around the finger midpoint keeps the point under the fingers
                        // fixed on screen.
                        userMatrix.postScale(factor, factor, x, y);
                        lastSpan = span;
                    }
                    lastX = x;
                    lastY = y;
                    update();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTap) {
                    // Padding is removed first because the matrix maps into the padded content
                    // area.
                    float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
                    Matrix inverse = new Matrix();
                    drawMatrix.invert(inverse);
                    inverse.mapPoints(point);
                    // Flooring turns the mapped point into whole pixel coordinates, including
                    // values that fall outside the bitmap.
                    imageView.fillAt((int) Math.floor(point[0]), (int) Math.floor(point[1]));
                }
                break;
        }
        // Every event is consumed so that the whole gesture keeps coming to this listener.
        return true;
    }

    /** Restarts the move and zoom from the fingers still down (skipping the one going up). */
    public void startGesture(MotionEvent event, int skip) {
        lastX = midX(event, skip);
        lastY = midY(event, skip);
        lastSpan = span(event);
    }

    public float midX(MotionEvent event, int skip) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += event.getX(i);
                n++;
            }
        }
        return sum / n;
    }

    public float midY(MotionEvent event, int skip) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += event.getY(i);
                n++;
            }
        }
        return sum / n;
    }

    public float span(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 1f;
        }
        // Only pointers 0 and 1 are measured. The result is at least 1, so the zoom ratio in
        // onTouch never divides by zero.
        return (float) Math.max(1.0, Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
    }

    /**
     * Applies base then user matrix. A picture smaller than the view is centred; a larger one
     * keeps its edges outside the view, so it cannot be lost off the screen.
     */
    public void update() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawMatrix.mapRect(rect);
        float w = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float h = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // If the picture is no wider than the view, it is centred. Otherwise any gap at an edge is
        // closed. For example, with w = 100 and the picture spanning 20 to 220, dx = min(0, -20) +
        // max(0, 100 - 220) = -20, which moves the left edge to 0.
        float dx = rect.width() <= w ? (w - rect.width()) / 2 - rect.left : Math.min(0, -rect.left) + Math.max(0, w - rect.right);
        float dy = rect.height() <= h ? (h - rect.height()) / 2 - rect.top : Math.min(0, -rect.top) + Math.max(0, h - rect.bottom);
        // The correction also goes into userMatrix, so the next gesture starts from the clamped
        // position instead of fighting it.
        userMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(drawMatrix);
    }
}
