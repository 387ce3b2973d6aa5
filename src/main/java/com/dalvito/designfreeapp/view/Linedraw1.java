/*
 * Draws finger strokes into an offscreen ARGB bitmap that is the view's own size. A stroke lives
 * in path while the finger is down and is drawn live with paint. On release it is committed into
 * the bitmap and cleared. makePaint chooses the brush once per stroke, when the finger goes down,
 * from the static fillStyle and the DrawConstants sizes. Glitter brushes tile a texture that
 * loadGlitter reads from the assets and caches.
 */
package com.dalvito.designfreeapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DrawConstants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Paints where the finger goes, on a transparent layer over the picture. Fill style 0 paints the
 * colour with the colour brush (DrawConstants.strokeCount); styles 1 to 5 paint the glitter
 * texture (DrawConstants.glitterPath) with the glitter brush (DrawConstants.strokeWidth), each
 * with its own stroke: 1 solid, 2 dotted, 3 dashed, 4 dash-dot, 5 diamonds. No painting while
 * editMode is on (the glitter panel is open).
 */
public class Linedraw1 extends View {
    /**
     * 0 is plain colour, and 1 to 5 select glitter strokes as handled in makePaint.
     */
    public static int fillStyle = 0;
    public static boolean editMode = false;

    public int color = Color.RED;
    public Bitmap layer;
    public Canvas layerCanvas;
    public Path path = new Path();
    public Paint paint;
    public String shaderPath;
    public Bitmap glitter;
    public float lastX, lastY;

    public Linedraw1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make createBitmap throw, so the old layer is kept until a real size
        // arrives.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = layer;
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        if (old != null) {
            // The old painting is copied to the top-left of the new layer. A smaller size crops
            // it, and a larger one adds transparent space.
            layerCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
        // paint is non-null only while a stroke is in progress, so this draws the unfinished
        // stroke on top of the layer.
        if (paint != null) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No layer exists before the first non-zero size, so touches before that are ignored.
        if (editMode || layer == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        // Masked actions let pointer-down and pointer-up reach default, which consumes them
        // without drawing, so only the first finger paints.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paint = makePaint();
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and current points, with the last point as
                // control, to smooth the line. For example, last (10,10) and now (20,30) give a
                // curve ending at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // Committing into the layer makes the stroke permanent, and resetting path and
                // paint stops onDraw from drawing it again.
                layerCanvas.drawPath(path, paint);
                path.reset();
                paint = null;
                break;
            default:
                // Other actions are consumed but leave lastX and lastY alone, so the next move
                // continues from the last real point.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public Paint makePaint() {
        float density = getResources().getDisplayMetrics().density;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        // A glitter style whose texture cannot be loaded falls back to the plain colour brush.
        if (fillStyle == 0 || loadGlitter() == null) {
            p.setColor(color);
            // The colour brush width is DrawConstants.strokeCount in dp, converted to pixels with
            // the screen density.
            p.setStrokeWidth(DrawConstants.strokeCount * density);
            return p;
        }
        // The glitter width is also in dp. For example, strokeWidth 10 at density 2 gives w = 20
        // pixels.
        float w = (float) DrawConstants.strokeWidth * density;
        p.setStrokeWidth(w);
        // The texture repeats in both directions, so it fills a stroke anywhere on the view.
        p.setShader(new BitmapShader(glitter, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        switch (fillStyle) {
            case 2:
                // A 1-pixel segment with round caps every 1 + 2w pixels gives round dots. With w =
                // 20, a dot appears every 41 pixels.
                p.setPathEffect(new DashPathEffect(new float[]{1, w * 2}, 0));
                break;
            case 3:
                // Butt caps keep the dashes exactly 3w long. Round caps would add w/2 at each end
                // and close the 2w gaps.
                p.setStrokeCap(Paint.Cap.BUTT);
                p.setPathEffect(new DashPathEffect(new float[]{w * 3, w * 2}, 0));
                break;
            case 4:
                // A 3w dash, then a round-capped 1-pixel dot, each followed by a 2w gap.
                p.setPathEffect(new DashPathEffect(new float[]{w * 3, w * 2, 1, w * 2}, 0));
                break;
            case 5:
                Path diamond = new Path();
                diamond.moveTo(0, -w / 2);
                diamond.lineTo(w / 2, 0);
                diamond.lineTo(0, w / 2);
                diamond.lineTo(-w / 2, 0);
                diamond.close();
                // A diamond w wide and w tall is stamped every 1.5w pixels along the path and
                // rotated to follow its direction.
                p.setPathEffect(new PathDashPathEffect(diamond, w * 1.5f, 0, PathDashPathEffect.Style.ROTATE));
                break;
        }
        return p;
    }

    /** The glitter texture of DrawConstants.glitterPath, read from the assets once per path. */
    public Bitmap loadGlitter() {
        // The file is read again only when the path changes. A failed read leaves glitter null
        // with the path recorded, so that path is not retried until another is chosen.
        if (!DrawConstants.glitterPath.equals(shaderPath)) {
            shaderPath = DrawConstants.glitterPath;
            try (InputStream in = getContext().getAssets().open(shaderPath)) {
                glitter = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                glitter = null;
            }
        }
        return glitter;
    }
}
