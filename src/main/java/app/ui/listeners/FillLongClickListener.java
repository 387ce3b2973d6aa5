/*
 * Hands a long press on its view to FillPaintActivity.onLongPress(). It returns false, which marks
 * the long click as not consumed.
 */
package app.ui.listeners;

import android.view.View;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class FillLongClickListener implements View.OnLongClickListener {
    public final FillPaintActivity activity;
    
    public FillLongClickListener(FillPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.onLongPress();
        return false;
    }
}
