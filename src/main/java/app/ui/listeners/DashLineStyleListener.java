/*
 * Picks the dash line style when clicked. It stores "Dash" in the static Linedraw.lineStyle, turns
 * off edit mode, makes MainActivity1.lineDrawView visible, hides lineStyleLayout and closes the
 * dialog passed to the constructor.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.view.Linedraw;

public class DashLineStyleListener implements View.OnClickListener {
    public final MainActivity1 activity;
    public final Dialog dialog;
    
    public DashLineStyleListener(MainActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Linedraw.lineStyle = "Dash";
        Linedraw.editMode = false;
        MainActivity1.lineDrawView.setVisibility(View.VISIBLE);
        activity.lineStyleLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
