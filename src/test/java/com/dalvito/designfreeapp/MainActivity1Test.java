/*
 * Drives the step-by-step drawing screen under Robolectric. Before each test a fresh activity
 * opens on model picture m1, and its database holds three step images. Tests click buttons and
 * send swipes, then check the pictures shown, the paint of new strokes and the screens started
 * next. The helpers read MainActivity1's static views (previewView, centerView, lineDrawView,
 * drawingLayout) directly, so they only work after start has set the activity up and idled the
 * main looper. stroke() is the common probe: it draws one swipe and returns the paint kept for it.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.database.PhotoDatabase;
import app.util.DrawConstants;
import app.util.DrawUtils;
import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.view.Linedraw;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    /**
     * Built anew before each test by start.
     */
    MainActivity1 activity;
    /**
     * Path of the model picture, which the fill screen must receive unchanged.
     */
    String picture;

    @Before
    public void start() throws Exception {
        // Sets the static line style so every test's first stroke starts plain, whatever ran
        // earlier in the same JVM.
        Linedraw.lineStyle = "Simple";
        // The pictures go in a folder named after the image id the intent carries, m1, inside the
        // app-private ZipData directory.
        File dir = new File(RuntimeEnvironment.getApplication().getDir("ZipData", 0), "m1");
        dir.mkdirs();
        PhotoDatabase db = new PhotoDatabase(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"m1", "s1", "s2", "s3"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
            // Every file is the same blank 8x8 PNG; tests tell them apart only by the path each
            // bitmap was decoded from, see shown.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        // Inserted out of order: the screen must follow the step numbers.
        for (int step : new int[]{2, 1, 3}) {
            // Each row links step image s<step>.png to image m1 under its step number; the
            // remaining arguments are the same for every row.
            db.insertSvgData("1", "m1", "s" + step + ".png", step, 0, "Null", "Blob", "0", "Null", 0);
        }
        // Closed before the activity opens the same database.
        db.close();
        picture = new File(dir, "m1.png").getPath();
        // sizeOfsteps says 2 while three rows are stored, yet the tests expect a total of 3 on the
        // counter.
        Intent intent = new Intent().putExtra("image_id", "m1").putExtra("sizeOfsteps", 2)
                .putExtra("image", picture).putExtra("title", "Flower");
        // setup() takes the activity through create, start, resume and visible; idling then runs
        // anything it posted during startup.
        activity = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick runs the view's click listener at once, on this thread.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Robolectric's bitmap shadow records the file path a bitmap was decoded from, so this only
     * works for file-decoded bitmaps; a center view showing step one gives "s1.png".
     */
    static String shown(View view) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        return new File(shadowOf(bitmap).getCreatedFromPath()).getName();
    }

    /**
     * The step counter, such as "2 / 3".
     */
    String stepText() {
        return ((TextView) activity.findViewById(R.id.main1_step)).getText().toString();
    }

    /**
     * The x of each event is 10 + 30 * action: ACTION_DOWN 0, ACTION_UP 1 and ACTION_MOVE 2 give x
     * = 10, 70 and 40 at y = 40, so the path has real length. Returns null when the swipe left no
     * stroke.
     */
    static Paint stroke() {
        Linedraw view = MainActivity1.lineDrawView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 30 * action, 40, 0));
        // Each stroke entry keeps its paint as second; the newest is last.
        return view.strokes.isEmpty() ? null : view.strokes.get(view.strokes.size() - 1).second;
    }

    @Test
    public void showsStepsInOrderWithPreview() {
        assertEquals("m1.png", shown(MainActivity1.previewView));
        // Step one shows s1.png although s2 was inserted first, so order follows step numbers, not
        // insert order.
        assertEquals("1 / 3 s1.png", stepText() + " " + shown(MainActivity1.centerView));
        click(R.id.main1_next);
        assertEquals("2 / 3 s2.png", stepText() + " " + shown(MainActivity1.centerView));
        click(R.id.main1_prev);
        assertEquals("1 / 3 s1.png", stepText() + " " + shown(MainActivity1.centerView));
    }

    @Test
    public void stepBounds() {
        // Prev on the first step stays there.
        click(R.id.main1_prev);
        assertEquals("1 / 3", stepText());
        click(R.id.main1_next);
        click(R.id.main1_next);
        assertEquals("3 / 3", stepText());
        // Nothing is started on the last step itself; only the next click past 3 opens the fill
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.main1_next);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalvito.designfreeapp.Activity.FillPaintActivity", next.getComponent().getClassName());
        assertEquals(picture, next.getStringExtra("image"));
    }

    @Test
    public void fingerLeavesStrokeAndSizerMeasuresArea() {
        Paint paint = stroke();
        assertEquals(Color.BLACK, paint.getColor());
        assertEquals(5f, paint.getStrokeWidth(), 0);
        // A width above zero shows layout has happened; the center is half of it with integer
        // division, so a width of 481 gives 240.
        assertTrue(MainActivity1.drawingLayout.getWidth() > 0);
        assertEquals(MainActivity1.drawingLayout.getWidth() / 2, DrawConstants.drawingCenterX);
    }

    @Test
    public void lineStyleAppliesToNextStroke() {
        // Each row pairs an option in the style dialog with the path effect expected on the next
        // stroke; assertSame needs the very constant object, and the plain option expects none.
        Object[][] styles = {{R.id.line_dash, Linedraw.DASH}, {R.id.line_dash_dot, Linedraw.DASH_DOT}, {R.id.line_simple, null}};
        for (Object[] style : styles) {
            click(R.id.main1_line);
            assertEquals(View.VISIBLE, activity.lineStyleLayout.getVisibility());
            // Drawn while the line panel is open, so it must not add a stroke.
            stroke();
            click(R.id.main1_style);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Picking an option must both dismiss the dialog and hide the line panel.
            dialog.findViewById((Integer) style[0]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, activity.lineStyleLayout.getVisibility());
            assertSame(style[1], stroke().getPathEffect());
        }
        // Strokes tried while the line panel was open drew nothing.
        assertEquals(3, MainActivity1.lineDrawView.strokes.size());
    }

    @Test
    public void pickedColourAppliesOnOk() {
        click(R.id.main1_colour);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Swatches are found by their tag, the colour int; clicking one only selects it, and the
        // colour applies on OK.
        dialog.getWindow().getDecorView().findViewWithTag(Color.RED).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything the OK handler posted run before the next stroke.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, stroke().getColor());
    }

    @Test
    public void seekBarSetsNextStrokeWidth() {
        ((SeekBar) activity.findViewById(R.id.main1_width)).setProgress(8);
        // Only this one pair, progress 8 to width 10, is checked.
        assertEquals(10f, stroke().getStrokeWidth(), 0);
    }

    @Test
    public void saveAsksPermissionThenWritesAndOpensSavedPhotos() {
        // Empties the save folder so one save leaves exactly one file.
        TestSupport.deleteTree(new File(DrawUtils.saveFolder));
        click(R.id.main1_save);
        // Without storage permission, confirming asks for it instead of writing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; taking it here leaves
        // the post-save screen as the next one.
        shadowOf(activity).getNextStartedActivity(); // the permission request
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.main1_save);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_yes).performClick();
        // The saved bitmap is as wide as the drawing area.
        assertEquals(MainActivity1.drawingLayout.getWidth(), DrawConstants.currentBitmap.getWidth());
        File[] saved = new File(DrawUtils.saveFolder).listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), activity.savedPath);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalvito.designfreeapp.Activity.MySavePhotoActivity", next.getComponent().getClassName());
        // is_saved travels as the string "true", not a boolean.
        assertEquals("true", next.getStringExtra("is_saved"));
        assertEquals(activity.savedPath, next.getStringExtra("savedfilepath"));
    }
}
