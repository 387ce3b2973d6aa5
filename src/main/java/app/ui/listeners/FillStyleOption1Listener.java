/*
 * Selects fill style 1. It stores 1 in the static Linedraw1.fillStyle, turns off Linedraw1 edit
 * mode, shows drawOptionsLayout while hiding the thumbnail and colour panels, and closes the
 * dialog given to the constructor.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

public class FillStyleOption1Listener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final Dialog dialog;
    
    public FillStyleOption1Listener(FillPaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw1.fillStyle = 1;
        Linedraw1.editMode = false;
        activity.drawOptionsLayout.setVisibility(View.VISIBLE);
        activity.thumbLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
