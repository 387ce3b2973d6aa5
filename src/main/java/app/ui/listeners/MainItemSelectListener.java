package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvito.designfreeapp.Activity.MainActivity1;

public class MainItemSelectListener implements b.e.a.j.a_2 {
    public final MainActivity1 activity;
    
    public MainItemSelectListener(MainActivity1 activity) {
        this.activity = activity;
    }

    /**
     * Passes the chosen colour to MainActivity1.applyColor, together with the owning activity.
     */
    @Override
    public void a(DialogInterface dialog, int colour, Integer[] colours) {
        MainActivity1.applyColor(activity, colour);
    }
}
