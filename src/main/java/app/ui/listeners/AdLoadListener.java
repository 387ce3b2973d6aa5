package app.ui.listeners;

import com.dalvito.designfreeapp.Activity.SplashActivity;

/**
 * The splash interstitial's listener: a loaded ad is shown; once it is closed, or when none
 * loads, the home screen opens.
 */
public class AdLoadListener extends b.f.b.b.a.b_2 {
    public final SplashActivity activity;

    public AdLoadListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.interstitialAd.a_5.c();
    }

    @Override
    public void a() {
        activity.openHomeActivity();
    }

    @Override
    public void a(int errorCode) {
        activity.openHomeActivity();
    }
}
