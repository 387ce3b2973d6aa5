/*
 * Picks the simple line style. It sets the static Linedraw.lineStyle to "Simple" and turns off
 * edit mode. It then shows MainActivity1.lineDrawView, hides the activity's lineStyleLayout and
 * dismisses the dialog it was built with.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.view.Linedraw;

public class SimpleLineStyleListener implements View.OnClickListener {
    public final MainActivity1 activity;
    public final Dialog dialog;
    
    public SimpleLineStyleListener(MainActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw.lineStyle = "Simple";
        Linedraw.editMode = false;
        MainActivity1.lineDrawView.setVisibility(View.VISIBLE);
        activity.lineStyleLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
