/*
 * Empty dialog button handler. The PaintActivity argument is ignored and onClick has no body, so
 * clicks have no effect from here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvito.designfreeapp.Activity.PaintActivity;

public class EmptyPaintDialogListener implements DialogInterface.OnClickListener {
    public EmptyPaintDialogListener(PaintActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
