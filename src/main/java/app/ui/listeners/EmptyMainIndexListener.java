package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.MainActivity1;

/**
 * Callback with an empty body, so the tapped colour is ignored.
 */
public class EmptyMainIndexListener implements b.e.a.e_2 {
    public EmptyMainIndexListener(MainActivity1 activity) {}

    @Override
    public void a(int colour) {}
}
