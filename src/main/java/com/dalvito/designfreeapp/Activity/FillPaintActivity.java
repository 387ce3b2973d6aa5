/*
 * Shows DrawConstants.currentBitmap, builds one glitter thumbnail for each sorted Gthumbs asset,
 * and routes the bottom-bar taps through onClick to the style dialog, a panel or the colour
 * picker. Fill style and edit mode live in static fields of Linedraw1, so onCreate resets them.
 * sizeMode decides whether the seek bar edits DrawConstants.strokeCount or strokeWidth.
 * updateSizeMode recomputes it at start, whenever the style dialog closes and whenever the size
 * panel opens.
 */
package com.dalvito.designfreeapp.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.ColorCircleClickListener;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.EmptyFillDialogListener;
import app.ui.listeners.EmptyFillIndexListener;
import app.ui.listeners.FillItemSelectListener;
import app.ui.listeners.FillLayoutSizer;
import app.ui.listeners.FillLongClickListener;
import app.ui.listeners.FillSeekBarListener;
import app.ui.listeners.FillStyleOption0Listener;
import app.ui.listeners.FillStyleOption1Listener;
import app.ui.listeners.FillStyleOption2Listener;
import app.ui.listeners.FillStyleOption3Listener;
import app.ui.listeners.FillStyleOption4Listener;
import app.ui.listeners.FillStyleOption5Listener;
import app.util.DrawConstants;
import b.e.a.j.ColorPickerDialogBuilder;
import com.dalvito.designfreeapp.Model.SoundService;
import com.dalvito.designfreeapp.R;
import com.dalvito.designfreeapp.view.Linedraw1;

import java.io.IOException;
import java.util.Arrays;

/**
 * Painting over the finished picture with colour or glitter. Below the picture one panel shows at
 * a time: the glitter thumbnails (thumbLayout), the colour (colorLayout) or the brush size
 * (drawOptionsLayout); the bar under them picks the fill style or opens a panel.
 */
public class FillPaintActivity extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Asset names under Gthumbs after sorting; index i matches child i of thumbLayout and the
     * index given to its ColorCircleClickListener.
     */
    public String[] thumbNames;
    public LinearLayout thumbLayout;
    public View colorLayout, drawOptionsLayout, colourSwatch;
    public RelativeLayout canvasLayout, parentLayout;
    public Linedraw1 lineDraw;
    public SeekBar sizeBar;
    public TextView sizeLabel;
    // 0: the seek bar sets the colour brush (strokeCount); 1: the glitter brush (strokeWidth)
    public int sizeMode;

    public static void applyColor(FillPaintActivity activity, int colour) {
        // Sets the brush colour and the swatch together, so the swatch always shows what lineDraw
        // paints.
        activity.lineDraw.color = colour;
        activity.colourSwatch.setBackgroundColor(colour);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_paint);
        parentLayout = findViewById(R.id.fill_parent);
        canvasLayout = findViewById(R.id.fill_canvas);
        thumbLayout = findViewById(R.id.fill_thumbs);
        colorLayout = findViewById(R.id.fill_colours);
        drawOptionsLayout = findViewById(R.id.fill_options);
        colourSwatch = findViewById(R.id.fill_colour_swatch);
        lineDraw = findViewById(R.id.fill_draw);
        sizeBar = findViewById(R.id.fill_size);
        sizeLabel = findViewById(R.id.fill_size_label);
        // Both are static on Linedraw1, so each new screen starts at style 0 (colour) with edit
        // mode off, whatever an earlier screen left.
        Linedraw1.fillStyle = 0;
        Linedraw1.editMode = false;

        // A bitmap already held in DrawConstants wins; the "image" extra is decoded only when none
        // is set.
        if (DrawConstants.currentBitmap == null) {
            DrawConstants.currentBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        }
        ((ImageView) findViewById(R.id.fill_picture)).setImageBitmap(DrawConstants.currentBitmap);
        // The sizing waits for a global layout pass, when the parent has its measured size.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FillLayoutSizer(this));

        try {
            thumbNames = getAssets().list("Gthumbs");
        } catch (IOException e) {
            // An unreadable asset folder leaves an empty array, so the sort and the loops below
            // still run.
            thumbNames = new String[0];
        }
        Arrays.sort(thumbNames);
        for (int i = 0; i < thumbNames.length; i++) {
            View item = getLayoutInflater().inflate(R.layout.item_glitter, thumbLayout, false);
            item.setOnClickListener(new ColorCircleClickListener(this, i));
            thumbLayout.addView(item);
        }
        // Selecting the current glitter again draws every thumbnail and rings that one.
        int selected = Arrays.asList(thumbNames).indexOf(DrawConstants.glitterPath.substring("Gthumbs/".length()));
        // For example, glitterPath "Gthumbs/x.png" is cut to "x.png" and gives its sorted index. A
        // name not in the list gives -1, which Math.max turns into 0, the first thumbnail. The
        // view is null because no real tap happened.
        new ColorCircleClickListener(this, Math.max(selected, 0)).onClick(null);

        // The glitter brush starts at the colour brush's size until one is chosen.
        if (DrawConstants.strokeWidth < 2) {
            // Anything under 2 is below the seek bar's smallest size (progress 0), so it counts as
            // unset.
            DrawConstants.strokeWidth = DrawConstants.strokeCount;
        }
        sizeBar.setOnSeekBarChangeListener(new FillSeekBarListener(this));
        // Sets the label and the bar for the style just reset to 0, so the bar starts at the
        // colour brush size.
        updateSizeMode();
        colourSwatch.setBackgroundColor(lineDraw.color);

        findViewById(R.id.fill_btn_style).setOnClickListener(this);
        findViewById(R.id.fill_btn_colour).setOnClickListener(this);
        findViewById(R.id.fill_btn_size).setOnClickListener(this);
        findViewById(R.id.fill_pick_colour).setOnClickListener(this);
        View glitterButton = findViewById(R.id.fill_btn_glitter);
        glitterButton.setOnClickListener(this);
        // A tap reaches onLongPress through onClick; a long press is handled by
        // FillLongClickListener.
        glitterButton.setOnLongClickListener(new FillLongClickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fill_btn_style) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_fill_style);
            dialog.findViewById(R.id.fill_style_0).setOnClickListener(new FillStyleOption0Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_1).setOnClickListener(new FillStyleOption1Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_2).setOnClickListener(new FillStyleOption2Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_3).setOnClickListener(new FillStyleOption3Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_4).setOnClickListener(new FillStyleOption4Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_5).setOnClickListener(new FillStyleOption5Listener(this, dialog));
            dialog.findViewById(R.id.fill_style_cancel).setOnClickListener(new DismissDialogListener(this, dialog));
            // Set on the dialog rather than on each option, so whichever option or cancel closes
            // it, onDismiss reads the fill style again.
            dialog.setOnDismissListener(this);
            dialog.show();
        } else if (id == R.id.fill_btn_colour) {
            showPanel(colorLayout);
        } else if (id == R.id.fill_btn_glitter) {
            onLongPress();
        } else if (id == R.id.fill_btn_size) {
            showPanel(drawOptionsLayout);
        } else if (id == R.id.fill_pick_colour) {
            // The picker opens at the current brush colour; its select, OK and cancel actions go
            // to the three listener classes, each given this activity.
            ColorPickerDialogBuilder.with(this)
                    .setTitle(getString(R.string.draw_pick_colour))
                    .initialColor(lineDraw.color)
                    .setOnColorSelectedListener(new EmptyFillIndexListener(this))
                    .setPositiveButton(getString(R.string.draw_ok), new FillItemSelectListener(this))
                    .setNegativeButton(getString(R.string.draw_cancel), new EmptyFillDialogListener(this))
                    .build()
                    .show();
        }
    }

    /** Shows the glitter panel (the Glitter button, tapped or long-pressed). */
    public void onLongPress() {
        showPanel(thumbLayout);
    }

    /** Shows one panel and hides the others; the canvas is in edit mode while glitter is chosen. */
    public void showPanel(View panel) {
        thumbLayout.setVisibility(panel == thumbLayout ? View.VISIBLE : View.GONE);
        colorLayout.setVisibility(panel == colorLayout ? View.VISIBLE : View.GONE);
        drawOptionsLayout.setVisibility(panel == drawOptionsLayout ? View.VISIBLE : View.GONE);
        // Edit mode is on only while the glitter panel shows; opening any other panel turns it
        // off.
        Linedraw1.editMode = panel == thumbLayout;
        if (panel == drawOptionsLayout) {
            // The fill style may have changed since the bar was last set, so the size mode is
            // recomputed before the panel shows.
            updateSizeMode();
        }
    }

    /** After a fill style is chosen, the size panel sets the brush of that style. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        updateSizeMode();
    }

    public void updateSizeMode() {
        // Style 0 edits the colour brush; every other style edits the glitter brush.
        sizeMode = Linedraw1.fillStyle == 0 ? 0 : 1;
        sizeLabel.setText(sizeMode == 0 ? R.string.fill_colour_size : R.string.fill_glitter_size);
        // The bar shows the size minus 2: strokeWidth 5.0 rounds to 5 and sets progress 3, the
        // reverse of MainStrokeWidthListener's progress + 2.
        sizeBar.setProgress((int) Math.round(sizeMode == 0 ? DrawConstants.strokeCount : DrawConstants.strokeWidth) - 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so the sound state follows whether this screen is in
        // front.
        SoundService.playWhileInFront(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoundService.playWhileInFront(this, false);
    }
}
