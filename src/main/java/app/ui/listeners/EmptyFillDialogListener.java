/*
 * Does nothing when a dialog button is clicked. The constructor ignores its activity argument, so
 * the class holds no state.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class EmptyFillDialogListener implements DialogInterface.OnClickListener {
    public EmptyFillDialogListener(FillPaintActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
