/*
 * Turns seek bar progress into a brush setting, and the activity's sizeMode decides which setting.
 * Mode 0 writes a whole-number DrawConstants.strokeCount. Any other mode writes a fractional
 * DrawConstants.strokeWidth.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class FillSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FillPaintActivity activity;
    
    public FillSeekBarListener(FillPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int style = activity.sizeMode;
        // Because 10 * progress + 20 is always a multiple of 5, this equals 100 * progress + 200,
        // so both outcomes below are progress + 2. For example, progress 3 gives 500, so
        // strokeCount becomes 5 or strokeWidth becomes 5.0.
        int width = (((progress * 10) + 20) / 5) * 50;
        if (style == 0) {
            DrawConstants.strokeCount = width / 100;
        } else {
            DrawConstants.strokeWidth = width / 100.0;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
