/*
 * Runs the colouring screen. onCreate wires the undo, redo and colour buttons to listener classes.
 * It builds imageUri, the picture's path inside the app's private "ZipData" folder. It can also
 * reload a coloured picture saved before the screen was recreated, then shows a loading dialog and
 * starts LoadPictureTask. initImage hands the loaded drawable's bitmap to the colouring view.
 * onSaveInstanceState writes the current colouring to a PNG in the cache, and its path travels in
 * the Bundle under "restored". The static colourImageView and canUndo let the listener classes
 * reach this screen's state.
 */
package com.dalvito.designfreeapp.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.ImageLoaderProvider;
import app.helper.LoadingDialog;
import app.ui.listeners.EmptyPaintDialogListener;
import app.ui.listeners.EmptyPaintIndexListener;
import app.ui.listeners.LoadPictureTask;
import app.ui.listeners.PaintButtonStateListener;
import app.ui.listeners.PaintUndoListener;
import app.ui.listeners.PaintColorPickListener;
import app.ui.listeners.PaintRedoListener;
import b.e.a.j.ColorPickerDialogBuilder;
import com.dalvito.designfreeapp.Model.SoundService;
import com.dalvito.designfreeapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.ColourImageAttacher;
import uk.co.senab.photoview.ColourImageView;

/**
 * Colouring (mode 3): a tap on the picture fills the region under the finger with the chosen
 * colour; undo and redo step through the fills. Extra "image" is "<folder>.png", the picture of
 * that downloaded model.
 */
public class PaintActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static fields are set in onCreate and shared with the listener classes by class name. They
     * point at the views of the most recently created instance.
     */
    public static ColourImageView colourImageView;
    public static boolean canUndo;

    public String imageUri;
    public ColourImageAttacher attacher;
    // The coloured picture kept across a recreation of the screen, shown instead of a fresh one.
    public Bitmap restoredBitmap;
    public View undoButton, redoButton, colourSwatch;

    /**
     * The chosen colour updates the view's paint colour and the swatch at the same time, so the
     * swatch always shows the colour the next fill will use.
     */
    public static void applyColor(PaintActivity activity, int colour) {
        colourImageView.color = colour;
        activity.colourSwatch.setBackgroundColor(colour);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);
        colourImageView = findViewById(R.id.paint_image);
        undoButton = findViewById(R.id.paint_undo);
        redoButton = findViewById(R.id.paint_redo);
        colourSwatch = findViewById(R.id.paint_colour_swatch);
        // The swatch starts with whatever colour the view already has, and applyColor keeps it in
        // sync after that.
        colourSwatch.setBackgroundColor(colourImageView.color);
        undoButton.setOnClickListener(new PaintUndoListener(this));
        redoButton.setOnClickListener(new PaintRedoListener(this));
        findViewById(R.id.paint_colour).setOnClickListener(this);
        colourImageView.setOnChangeListener(new PaintButtonStateListener(this));
        colourImageView.changed();

        String image = getIntent().getStringExtra("image");
        String folder = image.substring(0, image.length() - ".png".length());
        imageUri = "file://" + new File(getDir("ZipData", MODE_PRIVATE), folder + "/" + image).getAbsolutePath();
        // The key is present only if the last onSaveInstanceState managed to write the file. If
        // decoding fails, restoredBitmap stays null.
        if (savedInstanceState != null && savedInstanceState.getString("restored") != null) {
            try (FileInputStream in = new FileInputStream(savedInstanceState.getString("restored"))) {
                restoredBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ImageLoaderProvider.init(this);
        // The dialog is shown before the task starts, and onDestroy dismisses it even if the
        // screen closes mid-load.
        LoadingDialog.show(this);
        new LoadPictureTask(this).execute();
    }

    /** Starts colouring the picture the loader has just shown. */
    public void initImage() {
        // The view's drawable must be a non-null BitmapDrawable here, or the cast fails.
        colourImageView.setImageBT(((BitmapDrawable) colourImageView.getDrawable()).getBitmap());
    }

    @Override
    public void onClick(View view) {
        ColorPickerDialogBuilder.with(this)
                .setTitle(getString(R.string.draw_pick_colour))
                .initialColor(colourImageView.color)
                .setOnColorSelectedListener(new EmptyPaintIndexListener(this))
                .setPositiveButton(getString(R.string.draw_ok), new PaintColorPickListener(this))
                .setNegativeButton(getString(R.string.draw_cancel), new EmptyPaintDialogListener(this))
                .build()
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view's bitmap is used first. Before it exists, a previously restored picture is
        // passed on again, so a second recreation does not lose it.
        Bitmap picture = colourImageView.bitmap != null ? colourImageView.bitmap : restoredBitmap;
        if (picture == null) {
            return;
        }
        // The file name is fixed, so each save overwrites the previous one. The full-quality PNG
        // keeps colours exact.
        File file = new File(getCacheDir(), "paint_restore.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is put only after a successful write, so a failed write leaves no key and
            // onCreate starts fresh.
            outState.putString("restored", file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundService.playWhileInFront(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundService.playWhileInFront(this, false);
    }
}
