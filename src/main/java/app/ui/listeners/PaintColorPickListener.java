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
    public void a(DialogInterface dialog, int which, Integer[] integerArr) {
        // A value of -1 is never applied. The user gets a long toast instead.
        if (which != -1) {
            PaintActivity.applyColor(activity, which);
        } else {
            Toast.makeText(activity, "Plz..Select Proper Color..", Toast.LENGTH_LONG).show();
        }
    }
}
