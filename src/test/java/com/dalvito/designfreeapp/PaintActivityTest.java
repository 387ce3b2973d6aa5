/*
 * Tests the flood-fill colouring screen with native graphics, so pixels are really drawn and read
 * back. open writes a 60x60 model picture, starts PaintActivity with its file name and waits,
 * running real threads, for colourImageView's bitmap. px, send and tap then work on that static
 * view directly. tap maps a picture pixel through the view's image matrix, so it hits the same
 * pixel after a zoom or pan. Fills are expected in red until another colour is picked.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import app.helper.LoadingDialog;
import com.dalvito.designfreeapp.Activity.PaintActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {
    /**
     * Kept so a test can recreate the activity.
     */
    ActivityController<PaintActivity> controller;
    PaintActivity activity;

    // The model picture: 60x60 white, a black square outline 2 pixels thick; inside is 12..47.
    void open(String image) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getDir("ZipData", 0), "m1");
        dir.mkdirs();
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint line = new Paint();
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2);
        // The 2-pixel stroke centred on 11 covers pixels 10 and 11, and on 49 covers 48 and 49.
        new Canvas(picture).drawRect(11, 11, 49, 49, line);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "m1.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only the file name travels in the intent.
        controller = Robolectric.buildActivity(PaintActivity.class, new Intent().putExtra("image", image)).setup();
        activity = controller.get();
        // The loading dialog is up straight after setup, while the picture is still loading.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waits for either outcome: a loaded bitmap, or a finishing activity when the file is
        // missing.
        TestSupport.waitUntil(() -> PaintActivity.colourImageView.bitmap != null || activity.isFinishing());
    }

    /**
     * Reads in picture coordinates, not screen ones.
     */
    static int px(int x, int y) {
        return PaintActivity.colourImageView.bitmap.getPixel(x, y);
    }

    /**
     * Makes one touch event with a pointer per (x, y) pair, ids 0, 1, … in order; send(DOWN, 110,
     * 200, 210, 200) gives two pointers.
     */
    static void send(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            (props[i] = new PointerProperties()).id = i;
            (coords[i] = new PointerCoords()).x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the coordinates come meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags.
        PaintActivity.colourImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    // Taps the screen where the picture's pixel (x, y) is shown.
    static void tap(int x, int y) {
        // Aims at the pixel's centre so rounding in the mapping cannot land on a neighbour.
        float[] p = {x + 0.5f, y + 0.5f};
        // Picture to screen, through the current zoom and pan.
        PaintActivity.colourImageView.getImageMatrix().mapPoints(p);
        send(MotionEvent.ACTION_DOWN, p);
        send(MotionEvent.ACTION_UP, p);
    }

    @Test
    public void loadsPictureAndKeepsColouringWhenRecreated() throws Exception {
        open("m1.png");
        // The loading dialog is dismissed and cleared once the picture is in.
        assertNull(LoadingDialog.dialog);
        assertEquals(Color.WHITE, px(30, 30));
        tap(30, 30);
        // Rebuilds the activity; the red pixel afterwards must come from kept colouring, not from
        // the model file.
        controller.recreate();
        TestSupport.waitUntil(() -> PaintActivity.colourImageView.bitmap != null);
        assertEquals(Color.RED, px(30, 30));
    }

    @Test
    public void missingPictureClosesScreen() throws Exception {
        open("none.png");
        assertTrue(activity.isFinishing());
        assertEquals("loadpicturefailed...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapFillsRegionButNotLinesNorAgain() throws Exception {
        open("m1.png");
        tap(30, 30);
        // Pixel 12,47 is a corner of the inside, so the fill reached the whole square; 5,5 lies
        // outside the line.
        assertEquals(Color.RED, px(12, 47));
        assertEquals(Color.WHITE, px(5, 5));
        // 11,30 lies on the black line and 20,20 is already red; neither tap may fill or add an
        // undo entry.
        tap(11, 30);
        tap(20, 20);
        assertEquals(Color.BLACK, px(11, 30));
        assertEquals(1, PaintActivity.colourImageView.undoList.size());
    }

    @Test
    public void undoAndRedoStepThroughFills() throws Exception {
        open("m1.png");
        tap(30, 30);
        tap(5, 5);
        // The first undo takes back only the outside fill.
        activity.undoButton.performClick();
        assertEquals(Color.WHITE, px(5, 5));
        assertEquals(Color.RED, px(30, 30));
        activity.undoButton.performClick();
        // The second undo clears the inside fill; the third has nothing left, and the dimmed
        // button (alpha 0.5) shows it.
        activity.undoButton.performClick();
        assertEquals(Color.WHITE, px(30, 30));
        assertFalse(PaintActivity.canUndo);
        assertEquals(0.5f, activity.undoButton.getAlpha(), 0);
        // Redo brings the inside fill back and enables both buttons again.
        activity.redoButton.performClick();
        assertEquals(Color.RED, px(30, 30));
        assertTrue(activity.undoButton.isEnabled() && activity.redoButton.isEnabled());
    }

    /**
     * Selects the swatch tagged with this colour, confirms, and waits until the dialog has closed.
     */
    void pick(int colour) {
        activity.findViewById(R.id.paint_colour).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(colour).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void whiteIsRefusedAndTheNextFillUsesThePickedColour() throws Exception {
        open("m1.png");
        pick(Color.WHITE);
        assertEquals("Plz..Select Proper Color..", ShadowToast.getTextOfLatestToast());
        pick(Color.BLUE);
        tap(30, 30);
        assertEquals(Color.BLUE, px(30, 30));
    }

    @Test
    public void pinchZoomsDragMovesAndTapStillFillsUnderFinger() throws Exception {
        open("m1.png");
        float[] fitted = new float[9], zoomed = new float[9], moved = new float[9];
        PaintActivity.colourImageView.getImageMatrix().getValues(fitted);
        // The pointer index sits above ACTION_POINTER_INDEX_SHIFT; index 1 there marks the second
        // finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 100 apart (110 and 210) and spread to 200 apart (60 and 260) around
        // centre 160, so the scale (value 0) must double.
        send(MotionEvent.ACTION_DOWN, 110, 200);
        send(MotionEvent.ACTION_POINTER_DOWN | second, 110, 200, 210, 200);
        send(MotionEvent.ACTION_MOVE, 60, 200, 260, 200);
        send(MotionEvent.ACTION_POINTER_UP | second, 60, 200, 260, 200);
        PaintActivity.colourImageView.getImageMatrix().getValues(zoomed);
        // The first finger, last at 60,200, moves to 100,160: translate x (value 2) grows by 40
        // and translate y (value 5) by -40.
        send(MotionEvent.ACTION_MOVE, 100, 160);
        send(MotionEvent.ACTION_UP, 100, 160);
        PaintActivity.colourImageView.getImageMatrix().getValues(moved);
        assertEquals(2 * fitted[0], zoomed[0], 0.01);
        assertEquals(40, moved[2] - zoomed[2], 0.01);
        assertEquals(-40, moved[5] - zoomed[5], 0.01);
        // The gesture itself must fill nothing.
        assertEquals(Color.WHITE, px(30, 30));
        // Pixel 40,40 is inside; mapped through the moved matrix it still fills there, and 30,30
        // turns red.
        tap(40, 40);
        assertEquals(Color.RED, px(30, 30));
    }
}
