/*
 * Records layout geometry into the shared DrawConstants fields and the activity after each global
 * layout pass. The recorded values are the centres of the drawing area and the screen, the drawing
 * area's left position, the preview's size, and the offset that centres centerView inside
 * drawingLayout. All halves use integer division, so odd sizes round down, for example 1001 / 2 =
 * 500.
 */
package app.ui.listeners;

import android.graphics.Point;
import android.view.ViewTreeObserver;

import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.MainActivity1;

public class MainLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity1 activity;
    
    public MainLayoutSizer(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        DrawConstants.drawingCenterX = MainActivity1.drawingLayout.getWidth() / 2;
        DrawConstants.drawingCenterY = MainActivity1.drawingLayout.getHeight() / 2;
        Point point = this.activity.screenSize;
        DrawConstants.screenCenterX = point.x / 2;
        DrawConstants.screenCenterY = point.y / 2;
        // The float x position is truncated to an int.
        this.activity.layoutLeft = (int) MainActivity1.drawingLayout.getX();
        DrawConstants.previewWidth = MainActivity1.previewView.getWidth();
        DrawConstants.previewHeight = MainActivity1.previewView.getHeight();
        // This is the left offset that centres centerView in the drawing area. For example, a
        // drawing area 1000 wide and a centre view 200 wide give 500 - 100 = 400. offsetY is
        // computed the same way with heights.
        DrawConstants.offsetX = (MainActivity1.drawingLayout.getWidth() / 2) - (MainActivity1.centerView.getWidth() / 2);
        DrawConstants.offsetY = (MainActivity1.drawingLayout.getHeight() / 2) - (MainActivity1.centerView.getHeight() / 2);
    }
}
