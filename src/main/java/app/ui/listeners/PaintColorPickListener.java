/*
 * Handles a colour chosen through the b.e.a.j.a_2 callback. Any colour other than -1 is passed to
 * PaintActivity.applyColor with this activity. The dialog and colour array arguments are ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dalvito.designfreeapp.Activity.PaintActivity;

public class PaintColorPickListener implements b.e.a.j.a_2 {
    public final PaintActivity activity;
    
    public PaintColorPickListener(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int colour, Integer[] colours) {
        // White (-1) is never applied. The user gets a long toast instead.
        if (colour != -1) {
            PaintActivity.applyColor(activity, colour);
        } else {
            Toast.makeText(activity, "Plz..Select Proper Color..", Toast.LENGTH_LONG).show();
        }
    }
}
