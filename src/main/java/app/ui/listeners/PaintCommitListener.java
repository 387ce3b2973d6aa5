package app.ui.listeners;

import android.view.View;

import com.dalvito.designfreeapp.Activity.PaintActivity;

/**
 * Acts on the static PaintActivity.colourImageView, which must be set before any click.
 */
public class PaintCommitListener implements View.OnClickListener {
    public PaintCommitListener(PaintActivity activity) {}

    @Override
    public void onClick(View view) {
        PaintActivity.colourImageView.c();
    }
}
