/*
 * Reads the picture path and title from the "image" and "title" intent extras and keeps the
 * Linedraw and the clear button in static fields. It then wires the canvas touch and the
 * clear-button tap. SoundService.playWhileInFront is switched on in onResume and off in onPause.
 */
package com.dalvito.designfreeapp.Activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.DismissHideButtonListener;
import com.dalvito.designfreeapp.Model.SoundService;
import com.dalvito.designfreeapp.R;
import com.dalvito.designfreeapp.view.Linedraw;

import ui.dialog.DialogHelper;

/**
 * Free drawing over the model's picture. The clear button stays dimmed and disabled until a stroke
 * is drawn; clearing asks for confirmation first.
 */
public class CustomDrawActivity extends AppCompatActivity {

    public static Linedraw drawView;
    public static View clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_draw);
        ((ImageView) findViewById(R.id.custom_picture)).setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image")));
        ((TextView) findViewById(R.id.custom_title)).setText(getIntent().getStringExtra("title"));
        // editMode is static, so it is reset on every create rather than carried over from an
        // earlier screen.
        Linedraw.editMode = false;
        drawView = findViewById(R.id.custom_linedraw);
        clearButton = findViewById(R.id.custom_clear);
        // Dimmed and disabled on every create, since a new screen has no stroke to clear.
        clearButton.setAlpha(0.5f);
        clearButton.setEnabled(false);

        drawView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning false lets Linedraw itself draw the stroke.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The first finished stroke (finger lifted) enables the button; each later
                    // ACTION_UP just repeats the same settings.
                    clearButton.setAlpha(1f);
                    clearButton.setEnabled(true);
                }
                return false;
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearDialog();
            }
        });
    }

    private void showClearDialog() {
        // Only the yes button gets a listener here: a DismissHideButtonListener given this
        // activity and the dialog.
        Dialog dialog = DialogHelper.confirm(this, R.string.draw_clear_question);
        dialog.findViewById(R.id.confirm_yes).setOnClickListener(new DismissHideButtonListener(this, dialog));
        dialog.show();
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
