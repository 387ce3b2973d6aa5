/*
 * Keeps the paint screen's undo and redo buttons in step with the counts that ColourImageView
 * reports. A nonzero count enables a button at full opacity. Zero disables it and dims it to half
 * opacity.
 */
package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.PaintActivity;

import uk.co.senab.photoview.ColourImageView;

public class PaintButtonStateListener implements ColourImageView.OnChangeListener {
    public final PaintActivity activity;
    
    public PaintButtonStateListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(int undoCount, int redoCount) {
        // Undo also updates the static PaintActivity.canUndo flag; redo has no such flag. For
        // example, onChange(3, 0) enables undo, sets canUndo to true, and disables and dims redo.
        if (undoCount != 0) {
            PaintActivity.canUndo = true;
            this.activity.undoButton.setEnabled(true);
            this.activity.undoButton.setAlpha(1.0f);
        } else {
            PaintActivity.canUndo = false;
            this.activity.undoButton.setEnabled(false);
            this.activity.undoButton.setAlpha(0.5f);
        }
        if (redoCount != 0) {
            this.activity.redoButton.setEnabled(true);
            this.activity.redoButton.setAlpha(1.0f);
        } else {
            this.activity.redoButton.setEnabled(false);
            this.activity.redoButton.setAlpha(0.5f);
        }
    }
}
