/*
 * Handles a dialog button click by doing nothing. The MainActivity1 passed to the constructor is
 * dropped, so instances keep no state.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvito.designfreeapp.Activity.MainActivity1;

public class EmptyMainDialogListener implements DialogInterface.OnClickListener {
    public EmptyMainDialogListener(MainActivity1 activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
