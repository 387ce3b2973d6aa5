/*
 * Keeps every stroke as a Path paired with the Paint made when the finger went down. onDraw
 * replays the strokes in order, so later strokes cover earlier ones. Colour, width (read from
 * DrawConstants) and the static lineStyle are captured in newPaint, so changing them never
 * restyles strokes already drawn. The static editMode, set by the screen's line button, makes the
 * view ignore touches. clearDrawing drops every stroke.
 */
package com.dalvito.designfreeapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.util.DrawConstants;

import java.util.ArrayList;

/**
 * Finger drawing: each touch from down to up becomes one stroke, kept with its own Paint, in the
 * colour, width (DrawConstants.strokeWidth) and line style current when the stroke starts.
 */
public class Linedraw extends View {

    // "Simple" (solid), "Dash" or "DashDot".
    public static String lineStyle = "Simple";
    // While true (the line panel is open) the finger draws nothing.
    public static boolean editMode = false;
    /**
     * This dash pattern is 40 pixels drawn, then 30 skipped.
     */
    public static final DashPathEffect DASH = new DashPathEffect(new float[]{40, 30}, 0);
    /**
     * A 40-pixel dash, a 30 gap, a 1-pixel segment and another 30 gap. The round cap turns the
     * 1-pixel segment into a dot as wide as the stroke.
     */
    public static final DashPathEffect DASH_DOT = new DashPathEffect(new float[]{40, 30, 1, 30}, 0);

    public int color = Color.BLACK;
    public final ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>();
    public Path path;

    public Linedraw(Context context) {
        super(context);
    }

    public Linedraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearDrawing() {
        strokes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch for other views while the panel is open.
        if (editMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so multi-touch pointer actions carry index bits and fall to
        // default. Only the first finger draws.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                // The same Path object sits in the list, so the later lineTo calls grow the stored
                // stroke directly.
                strokes.add(new Pair<>(path, newPaint()));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The up position is added as well, so the stroke ends exactly where the finger
                // lifted.
                path.lineTo(x, y);
                break;
            default:
                // Any other action, such as a cancel, is not consumed and causes no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) DrawConstants.strokeWidth);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if ("Dash".equals(lineStyle)) {
            paint.setPathEffect(DASH);
        } else if ("DashDot".equals(lineStyle)) {
            paint.setPathEffect(DASH_DOT);
        }
        return paint;
    }
}
