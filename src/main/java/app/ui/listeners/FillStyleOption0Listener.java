/*
 * Selects fill style 0 when clicked. It writes 0 to the static Linedraw1.fillStyle and clears
 * Linedraw1.editMode. It then shows the activity's drawOptionsLayout, hides thumbLayout and
 * colorLayout so only the drawing options remain, and dismisses the dialog it was built with.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

public class FillStyleOption0Listener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final Dialog dialog;
    
    public FillStyleOption0Listener(FillPaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw1.fillStyle = 0;
        Linedraw1.editMode = false;
        activity.drawOptionsLayout.setVisibility(View.VISIBLE);
        activity.thumbLayout.setVisibility(View.GONE);
        activity.colorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
