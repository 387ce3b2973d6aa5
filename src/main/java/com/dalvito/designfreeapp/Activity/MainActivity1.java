/*
 * Runs a step-by-step drawing screen. onCreate reads the picture path and step count from the
 * intent and the step image names from PhotoDatabase. It then wires the buttons and shows step 1.
 * Prev and Next go through showStep, which puts the matching step image into the guide view
 * beneath the finger drawing. Next on the last step opens FillPaintActivity with the same picture.
 * The listener classes receive this activity, and they share state with it through the static view
 * fields, Linedraw's static flags and the public fields. prepareForSave, canSave and onImageSaved
 * are public so that code such as SaveImageListener can call them.
 */
package com.dalvito.designfreeapp.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.database.PhotoDatabase;
import app.ui.listeners.DashDotLineStyleListener;
import app.ui.listeners.DashLineStyleListener;
import app.ui.listeners.EmptyMainDialogListener;
import app.ui.listeners.EmptyMainIndexListener;
import app.ui.listeners.MainItemSelectListener;
import app.ui.listeners.MainLayoutSizer;
import app.ui.listeners.MainStrokeWidthListener;
import app.ui.listeners.SaveImageListener;
import app.ui.listeners.SimpleLineStyleListener;
import app.util.DrawConstants;
import b.e.a.j.ColorPickerDialogBuilder;
import com.dalvito.designfreeapp.Model.SoundService;
import com.dalvito.designfreeapp.R;
import com.dalvito.designfreeapp.view.Linedraw;

import ui.dialog.DialogHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Step-by-step drawing: the model's step images are shown one at a time as a guide under the
 * finger drawing. Next on the last step hands the picture on to FillPaintActivity.
 */
public class MainActivity1 extends AppCompatActivity {

    /**
     * These static fields are set in each onCreate and reached by class name. They always point at
     * the views of the most recently created instance of this screen.
     */
    public static Linedraw lineDrawView;
    public static View drawingLayout, previewView, centerView;

    public View lineStyleLayout;
    public Point screenSize = new Point();
    public int layoutLeft;
    public String savedPath = "";
    /**
     * Public flags that the save-related listeners read and write. savedPath is handed to
     * MySavePhotoActivity as it stands, so it must be set before onImageSaved runs.
     */
    public boolean suppressSavedToast = false;

    private String image;
    private File modelDir;
    private ArrayList<String> stepImages;
    /**
     * step is the 1-based step on screen and runs from 1 to stepCount.
     */
    private int stepCount, step = 1;
    private TextView stepText;

    /**
     * The activity argument is not used. Only the shared line view's colour changes, and that
     * colour applies to strokes started afterwards, because each stroke keeps its own Paint.
     */
    public static void applyColor(MainActivity1 activity, int colour) {
        lineDrawView.color = colour;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        Intent intent = getIntent();
        image = intent.getStringExtra("image");
        // Step images are looked up in the folder that holds the picture, so the "image" extra
        // must be a file path that has a parent directory.
        modelDir = new File(image).getParentFile();
        PhotoDatabase database = new PhotoDatabase(this);
        stepImages = database.getStepImages(intent.getStringExtra("image_id"));
        database.closeDatabase();
        // The extra counts the steps without the final one, so one is added. For example,
        // sizeOfsteps 4 gives stepCount 5: pages "1 / 5" to "5 / 5".
        stepCount = intent.getIntExtra("sizeOfsteps", 0) + 1;

        lineDrawView = findViewById(R.id.main1_linedraw);
        drawingLayout = findViewById(R.id.main1_drawing);
        previewView = findViewById(R.id.main1_preview);
        centerView = findViewById(R.id.main1_guide);
        lineStyleLayout = findViewById(R.id.main1_line_panel);
        stepText = findViewById(R.id.main1_step);
        // editMode is static and outlives earlier screens. It is reset here so that a line panel
        // left open before does not block drawing on this one.
        Linedraw.editMode = false;
        ((TextView) findViewById(R.id.main1_title)).setText(intent.getStringExtra("title"));
        ((ImageView) previewView).setImageBitmap(BitmapFactory.decodeFile(image));

        getWindowManager().getDefaultDisplay().getSize(screenSize);
        // The sizer is attached as a global layout listener, so it runs after the drawing area has
        // been laid out rather than now, when its size is still zero.
        drawingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutSizer(this));

        SeekBar widthBar = findViewById(R.id.main1_width);
        widthBar.setOnSeekBarChangeListener(new MainStrokeWidthListener(this));
        // The width listener is attached first, so this starting value reaches it whenever it
        // differs from the bar's layout value.
        widthBar.setProgress(3);

        findViewById(R.id.main1_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finger draws nothing while the line panel is open.
                Linedraw.editMode = lineStyleLayout.getVisibility() != View.VISIBLE;
                lineStyleLayout.setVisibility(Linedraw.editMode ? View.VISIBLE : View.GONE);
            }
        });
        findViewById(R.id.main1_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLineStyleDialog();
            }
        });
        findViewById(R.id.main1_colour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(MainActivity1.this)
                        .setTitle(getString(R.string.draw_pick_colour))
                        .initialColor(lineDrawView.color)
                        .setOnColorSelectedListener(new EmptyMainIndexListener(MainActivity1.this))
                        .setPositiveButton(getString(R.string.draw_ok), new MainItemSelectListener(MainActivity1.this))
                        .setNegativeButton(getString(R.string.draw_cancel), new EmptyMainDialogListener(MainActivity1.this))
                        .build().show();
            }
        });
        findViewById(R.id.main1_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveDialog();
            }
        });
        findViewById(R.id.main1_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prev does nothing on step 1.
                if (step > 1) {
                    showStep(step - 1);
                }
            }
        });
        findViewById(R.id.main1_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below the last step Next advances. On the last step it leaves this screen, and
                // this activity stays on the back stack under the fill screen.
                if (step < stepCount) {
                    showStep(step + 1);
                } else {
                    Intent fill = new Intent(MainActivity1.this, FillPaintActivity.class);
                    fill.putExtra("image", image);
                    startActivity(fill);
                }
            }
        });
        showStep(1);
    }

    private void showStep(int k) {
        // k indexes stepImages from zero, so stepImages must hold at least stepCount names for
        // every step to load.
        step = k;
        ((ImageView) centerView).setImageBitmap(BitmapFactory.decodeFile(new File(modelDir, stepImages.get(k - 1)).getPath()));
        stepText.setText(k + " / " + stepCount);
    }

    private void showLineStyleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_line_style);
        dialog.findViewById(R.id.line_simple).setOnClickListener(new SimpleLineStyleListener(this, dialog));
        dialog.findViewById(R.id.line_dash).setOnClickListener(new DashLineStyleListener(this, dialog));
        dialog.findViewById(R.id.line_dash_dot).setOnClickListener(new DashDotLineStyleListener(this, dialog));
        dialog.show();
    }

    private void showSaveDialog() {
        Dialog dialog = DialogHelper.confirm(this, R.string.draw_save_question);
        dialog.findViewById(R.id.confirm_yes).setOnClickListener(new SaveImageListener(this, dialog));
        dialog.show();
    }

    // Renders the guide and the strokes, as the drawing area shows them, into currentBitmap.
    public void prepareForSave() {
        // The drawing area must already be laid out, because createBitmap rejects a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(drawingLayout.getWidth(), drawingLayout.getHeight(), Bitmap.Config.ARGB_8888);
        drawingLayout.draw(new Canvas(bitmap));
        // The result is handed on through the shared DrawConstants field, not returned.
        DrawConstants.currentBitmap = bitmap;
    }

    public boolean canSave() {
        // If either permission is missing, both are requested at once with request code 1. The
        // method returns false right away, without waiting for the user's answer.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        return true;
    }

    public void onImageSaved() {
        Intent intent = new Intent(this, MySavePhotoActivity.class);
        intent.putExtra("is_saved", "true");
        intent.putExtra("savedfilepath", savedPath);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The music plays only while this screen is in front. onPause stops it again.
        SoundService.playWhileInFront(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundService.playWhileInFront(this, false);
    }
}
