package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.HomeActivity;

public class FreeAdListener extends b.f.b.b.a.b_2 {
    public final HomeActivity activity;

    public FreeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Once the ad is closed, the saved photos open.
     */
    @Override
    public void a() {
        HomeActivity.savePhotoFromDialog(this.activity);
    }
}
