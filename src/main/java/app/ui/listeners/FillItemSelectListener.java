/*
 * Forwards a colour chosen through the b.e.a.j.a_2 callback to the static
 * FillPaintActivity.applyColor, along with the activity this listener was built for. The dialog
 * and the colour array passed to the callback are ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class FillItemSelectListener implements b.e.a.j.a_2 {
    public final FillPaintActivity activity;
    
    public FillItemSelectListener(FillPaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the chosen colour to FillPaintActivity.applyColor, together with the owning activity.
     */
    @Override
    public void a(DialogInterface dialog, int colour, Integer[] colours) {
        FillPaintActivity.applyColor(activity, colour);
    }
}
