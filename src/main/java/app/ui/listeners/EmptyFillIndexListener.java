package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.FillPaintActivity;

/**
 * Callback with an empty body, so the reported index is ignored.
 */
public class EmptyFillIndexListener implements b.e.a.e_2 {
    public EmptyFillIndexListener(FillPaintActivity activity) {}

    @Override
    public void a(int index) {}
}
