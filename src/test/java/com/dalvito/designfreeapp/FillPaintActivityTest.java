/*
 * Drives the fill painting screen on a blank 100x200 picture with native graphics, so strokes
 * leave real pixels in lineDraw's layer that can be read back. stroke() sends a down, a move and
 * an up along one row, from x 20 to 120, and returns that pixel row; px() reads a single pixel.
 * The tests change style, glitter, colour or size through the screen's buttons and dialogs, then
 * compare the pixels a stroke leaves. Brush settings live as statics in DrawConstants and carry
 * over between tests, so start() sets them again each time.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillPaintActivityTest {
    FillPaintActivity activity;

    @Before
    public void start() throws Exception {
        // Each test starts with stroke count 10, width 0 and the first glitter, whatever an
        // earlier test left behind.
        DrawConstants.strokeCount = 10;
        DrawConstants.strokeWidth = 0;
        DrawConstants.glitterPath = "Gthumbs/glitters_01.webp";
        DrawConstants.currentBitmap = null;
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 1:2 picture, so the canvas ends up as tall as its parent and half as wide.
            Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(FillPaintActivity.class, new Intent().putExtra("image", file.getPath())).setup().get();
        TestSupport.waitUntil(() -> true);
    }

    // A stroke from x 20 to 120 at height y; returns the pixel row it left.
    String stroke(int y) {
        // The row is as wide as the view, because the whole row at y is read back.
        int[] row = new int[activity.lineDraw.getWidth()];
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 70}, {MotionEvent.ACTION_UP, 120}})
            activity.lineDraw.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0));
        // The row is turned into a string so whole strokes can be compared, e.g. six of them
        // collected in a set.
        activity.lineDraw.layer.getPixels(row, 0, row.length, 0, y, row.length, 1);
        return Arrays.toString(row);
    }

    int px(int x, int y) {
        return activity.lineDraw.layer.getPixel(x, y);
    }

    // Picks option 0..5 of the fill style dialog, or 6: cancel.
    void style(int option) {
        activity.findViewById(R.id.fill_btn_style).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 6 is cancel, which keeps whatever style was picked last.
        int[] ids = {R.id.fill_style_0, R.id.fill_style_1, R.id.fill_style_2, R.id.fill_style_3, R.id.fill_style_4, R.id.fill_style_5, R.id.fill_style_cancel};
        dialog.findViewById(ids[option]).performClick();
        // Waits for the dialog to close, so the style is in place before the next stroke.
        TestSupport.waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void pictureFillsCanvasSizedToParentAndFingerPaints() {
        int height = activity.parentLayout.getHeight();
        assertEquals(height, activity.canvasLayout.getHeight());
        // The width is half the height, e.g. a parent 800 tall gives a canvas 400 wide and 800
        // tall.
        assertEquals(height / 2, activity.canvasLayout.getWidth());
        stroke(30);
        // The default style 0 paints the default red at the middle of the stroke.
        assertEquals(Color.RED, px(70, 30));
    }

    @Test
    public void eachFillStyleHasItsOwnStroke() {
        // Each style draws on its own row, at y 20, 50 and on up to 170, so the strokes don't
        // overlap; six different rows in the set prove that no two styles draw alike.
        HashSet<String> rows = new HashSet<>();
        for (int option = 0; option < 6; option++) {
            style(option);
            rows.add(stroke(20 + 30 * option));
            // At the stroke's first pixel, style 0 gives red and styles 1 to 5 all give
            // 0xFFFFC107.
            assertEquals(option == 0 ? Color.RED : 0xFFFFC107, px(20, 20 + 30 * option));
        }
        assertEquals(6, rows.size());
        style(6);
        assertEquals(5, Linedraw1.fillStyle);
    }

    @Test
    public void tappedGlitterIsRingedAndBecomesTheTexture() throws Exception {
        // There is one thumbnail for each file in the Gthumbs assets folder.
        assertEquals(activity.getAssets().list("Gthumbs").length, activity.thumbLayout.getChildCount());
        View third = activity.thumbLayout.getChildAt(2);
        third.performClick();
        assertEquals("Gthumbs/glitters_03.webp", DrawConstants.glitterPath);
        // The tapped thumbnail gets the round border as its background.
        assertEquals(R.drawable.border_round, shadowOf(third.getBackground()).getCreatedFromResId());
        style(1);
        stroke(30);
        // Style 1 now paints with the third glitter, which reads back as this pixel value.
        assertEquals(0xFFE91E63, px(70, 30));
    }

    @Test
    public void pickedColourPaintsTheNextStroke() {
        activity.findViewById(R.id.fill_btn_colour).performClick();
        activity.findViewById(R.id.fill_pick_colour).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Swatches are tagged with their colour value, so looking up the tag Color.BLUE finds the
        // blue one.
        dialog.getWindow().getDecorView().findViewWithTag(Color.BLUE).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        stroke(30);
        assertEquals(Color.BLUE, px(70, 30));
    }

    /**
     * Counts the painted pixels down column 70 in rows 0 to 99, then clears the layer so the next
     * measurement starts from empty.
     */
    int thickness() {
        int painted = 0;
        for (int y = 0; y < 100; y++)
            painted += px(70, y) != 0 ? 1 : 0;
        activity.lineDraw.layer.eraseColor(0);
        return painted;
    }

    @Test
    public void seekBarSizesTheBrushOfTheChosenStyle() {
        activity.findViewById(R.id.fill_btn_size).performClick();
        // Progress 18 on style 0 yields a stroke about 20 px thick; progress 4 on style 1 sets
        // strokeCount to 20 and yields about 6 px, each within 2.
        activity.sizeBar.setProgress(18);
        stroke(50);
        assertEquals(20, thickness(), 2);
        style(1);
        activity.sizeBar.setProgress(4);
        assertEquals(20, DrawConstants.strokeCount);
        stroke(50);
        assertEquals(6, thickness(), 2);
    }

    @Test
    public void longPressOnGlitterShowsTheGlitterPanel() {
        // A long press shows the glitter thumbnails and hides the draw options; a stroke made then
        // leaves no paint at its middle.
        activity.findViewById(R.id.fill_btn_glitter).performLongClick();
        assertEquals(View.VISIBLE, activity.thumbLayout.getVisibility());
        assertEquals(View.GONE, activity.drawOptionsLayout.getVisibility());
        stroke(30);
        assertEquals(0, px(70, 30));
    }
}
