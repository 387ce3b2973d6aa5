/*
 * When its a() callback fires, control passes to HomeActivity.exitFromDialog with the activity
 * this listener was created for.
 */
package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.HomeActivity;

public class HomeAdListener extends b.f.b.b.a.b_2 {
    public final HomeActivity activity;
    
    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        HomeActivity.exitFromDialog(this.activity);
    }
}
