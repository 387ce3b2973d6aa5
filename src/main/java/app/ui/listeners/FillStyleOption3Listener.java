/*
 * Selects fill style 3. It sets Linedraw1.fillStyle to 3 and Linedraw1.editMode to false. It then
 * makes drawOptionsLayout visible, hides colorLayout and thumbLayout, and dismisses the dialog
 * this listener holds.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.view.Linedraw1;

public class FillStyleOption3Listener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final Dialog dialog;
    
    public FillStyleOption3Listener(FillPaintActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw1.fillStyle = 3;
        Linedraw1.editMode = false;
        activity.drawOptionsLayout.setVisibility(View.VISIBLE);
        activity.colorLayout.setVisibility(View.GONE);
        activity.thumbLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
