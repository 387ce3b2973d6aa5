/*
 * Selects fill style 5. It assigns 5 to the static Linedraw1.fillStyle and disables edit mode. The
 * activity is left showing only drawOptionsLayout, with thumbLayout and colorLayout hidden, and
 * the dialog is dismissed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

public class FillStyleOption5Listener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final Dialog dialog;
    
    public FillStyleOption5Listener(FillPaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw1.fillStyle = 5;
        Linedraw1.editMode = false;
        activity.drawOptionsLayout.setVisibility(View.VISIBLE);
        activity.thumbLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
