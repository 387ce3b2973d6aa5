/*
 * Keeps one static Dialog: show replaces it with a new, non-cancelable loading dialog, and dismiss
 * closes it and clears the reference.
 */
package app.helper;

import android.app.Dialog;
import android.content.Context;

import com.dalvito.designfreeapp.R;

/**
 * The "Loading..." dialog shown while a picture loads.
 */
public class LoadingDialog {
    public static Dialog dialog;

    public static void show(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_paint_loading);
        // Not cancelable, so Back or a tap outside cannot close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
