package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.PaintActivity;

/**
 * Callback with an empty body, so the tapped colour is ignored.
 */
public class EmptyPaintIndexListener implements b.e.a.e_2 {
    public EmptyPaintIndexListener(PaintActivity activity) {}

    @Override
    public void a(int colour) {}
}
