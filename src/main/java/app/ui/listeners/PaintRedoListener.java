/*
 * Redoes the last undone step on the shared static PaintActivity.colourImageView when clicked. The
 * activity argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import com.dalvito.designfreeapp.Activity.PaintActivity;

public class PaintRedoListener implements View.OnClickListener {
    public PaintRedoListener(PaintActivity activity) {}

    @Override
    public void onClick(View view) {
        PaintActivity.colourImageView.redo();
    }
}
