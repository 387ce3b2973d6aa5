/*
 * MainActivity1's seek bar listener, which writes the shared DrawConstants.strokeWidth; the
 * activity argument is not stored.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.MainActivity1;

public class MainStrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
    
    public MainStrokeWidthListener(MainActivity1 activity) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer math makes this exactly 100 * progress + 200, so progress 3 gives a stroke width
        // of 5.0.
        double scale = (((progress * 10) + 20) / 5) * 50;
        // The net result is progress + 2: progress 0 gives 2.0, the same offset
        // FillPaintActivity.updateSizeMode subtracts when it sets the bar.
        DrawConstants.strokeWidth = scale / 100.0;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
