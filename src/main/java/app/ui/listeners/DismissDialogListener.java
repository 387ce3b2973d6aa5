/*
 * Closes the dialog it was built with when its view is clicked. The activity argument is accepted
 * but not stored.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    
    public DismissDialogListener(FillPaintActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
