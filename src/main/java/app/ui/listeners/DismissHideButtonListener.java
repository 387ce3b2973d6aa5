package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.CustomDrawActivity;

/**
 * Closes its dialog, then wipes the static CustomDrawActivity.drawView through clearDrawing(). It
 * also dims the static clearButton to half opacity and disables it, so the button cannot be
 * pressed while the drawing is empty.
 */
public class DismissHideButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public DismissHideButtonListener(CustomDrawActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CustomDrawActivity.drawView.clearDrawing();
        CustomDrawActivity.clearButton.setAlpha(0.5f);
        CustomDrawActivity.clearButton.setEnabled(false);
    }
}
