/*
 * Checks the free drawing screen's Clear button and its confirm dialog. Each test first writes a
 * blank 8x8 PNG into the app's files dir, starts the activity on it and draws one stroke from a
 * down at (10,10) to an up at (60,70). The draw view and Clear button are static fields of the
 * activity, so every check reads them there. Yes must empty the strokes and dim Clear to half
 * alpha, while No must keep the stroke.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dalvito.designfreeapp.Activity.CustomDrawActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomDrawActivityTest {
    CustomDrawActivity activity;
    String picture;

    @Before
    public void start() throws Exception {
        // The picture sits in the app files dir so it can be opened by path; a test later matches
        // this path against the source of the shown bitmap.
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m1.png").getPath();
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The activity is started with exactly these two extras, the picture path and a title.
        Intent intent = new Intent().putExtra("image", picture).putExtra("title", "Flower");
        activity = Robolectric.buildActivity(CustomDrawActivity.class, intent).setup().get();
        CustomDrawActivity.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // After a down alone Clear must still be off, so enabling waits for the stroke to finish
        // with the up.
        assertFalse(CustomDrawActivity.clearButton.isEnabled());
        CustomDrawActivity.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 70, 0));
    }

    /**
     * ShadowDialog returns the most recently shown dialog, which is the confirm dialog that Clear
     * just opened.
     */
    Dialog openClearDialog() {
        CustomDrawActivity.clearButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawingOverPictureEnablesClear() {
        // The ImageView's drawable is unwrapped to its bitmap so the Robolectric shadow can report
        // the file it was decoded from.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.custom_picture)).getDrawable()).getBitmap();
        assertEquals(picture, shadowOf(shown).getCreatedFromPath());
        assertEquals(1, CustomDrawActivity.drawView.strokes.size());
        assertTrue(CustomDrawActivity.clearButton.isEnabled());
        // Full alpha marks Clear as enabled; after Yes it drops to 0.5.
        assertEquals(1f, CustomDrawActivity.clearButton.getAlpha(), 0);
    }

    @Test
    public void yesWipesAndDisablesClear() {
        Dialog dialog = openClearDialog();
        dialog.findViewById(R.id.confirm_yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(CustomDrawActivity.drawView.strokes.isEmpty());
        assertFalse(CustomDrawActivity.clearButton.isEnabled());
        assertEquals(0.5f, CustomDrawActivity.clearButton.getAlpha(), 0);
    }

    @Test
    public void noKeepsDrawing() {
        Dialog dialog = openClearDialog();
        dialog.findViewById(R.id.confirm_no).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, CustomDrawActivity.drawView.strokes.size());
        assertTrue(CustomDrawActivity.clearButton.isEnabled());
    }
}
