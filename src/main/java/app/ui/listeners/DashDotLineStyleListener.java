/*
 * Picks the dash-dot line style when its view is clicked. It sets the static Linedraw.lineStyle to
 * "DashDot", turns off Linedraw edit mode, shows the shared lineDrawView and hides the activity's
 * lineStyleLayout, then dismisses the dialog it was built with.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.view.Linedraw;

public class DashDotLineStyleListener implements View.OnClickListener {
    public final MainActivity1 activity;
    public final Dialog dialog;
    
    public DashDotLineStyleListener(MainActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw.lineStyle = "DashDot";
        Linedraw.editMode = false;
        MainActivity1.lineDrawView.setVisibility(View.VISIBLE);
        activity.lineStyleLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
