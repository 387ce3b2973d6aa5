/*
 * Resizes the fill screen's canvasLayout after each global layout pass. The canvas height is
 * always set to the parent's height. When the shared DrawConstants.currentBitmap exists with
 * positive dimensions, the width is scaled to match the bitmap's shape. Otherwise the width is
 * left unchanged.
 */
package app.ui.listeners;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.FillPaintActivity;

public class FillLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FillPaintActivity activity;
    
    public FillLayoutSizer(FillPaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int oldWidth = this.activity.canvasLayout.getLayoutParams().width;
        int oldHeight = this.activity.canvasLayout.getLayoutParams().height;
        this.activity.canvasLayout.getLayoutParams().height = this.activity.parentLayout.getHeight();
        // Keep the bitmap's aspect ratio when a valid bitmap is present
        if (DrawConstants.currentBitmap != null && DrawConstants.currentBitmap.getWidth() > 0 && DrawConstants.currentBitmap.getHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = this.activity.canvasLayout.getLayoutParams();
            // For example, a 400×300 bitmap in a parent 900 pixels tall gives a width of 400 * 900
            // / 300 = 1200. The integer division truncates any remainder.
            layoutParams.width = DrawConstants.currentBitmap.getWidth() * this.activity.parentLayout.getHeight() / DrawConstants.currentBitmap.getHeight();
        }
        // A changed size takes effect at the next layout, so ask for one.
        if (this.activity.canvasLayout.getLayoutParams().width != oldWidth || this.activity.canvasLayout.getLayoutParams().height != oldHeight) {
            // This listener runs after each layout pass. It requests a new pass only when the
            // width or height actually changed, so once the size settles it stops asking for more
            // passes.
            this.activity.canvasLayout.requestLayout();
        }
    }
}
