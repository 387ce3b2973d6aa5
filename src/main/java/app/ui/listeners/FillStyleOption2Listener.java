/*
 * Selects fill style 2 when its view is tapped. The static Linedraw1.fillStyle becomes 2 and edit
 * mode is switched off. The drawing options panel is shown, the colour and thumbnail panels are
 * hidden, and the owning dialog is dismissed.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

public class FillStyleOption2Listener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final Dialog dialog;
    
    public FillStyleOption2Listener(FillPaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw1.fillStyle = 2;
        Linedraw1.editMode = false;
        activity.drawOptionsLayout.setVisibility(View.VISIBLE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.thumbLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
