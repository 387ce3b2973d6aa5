package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

/**
 * Callback with an empty body, so the tapped colour is ignored.
 */
public class EmptyFillIndexListener implements b.e.a.e_2 {
    public EmptyFillIndexListener(FillPaintActivity activity) {}

    @Override
    public void a(int colour) {}
}
