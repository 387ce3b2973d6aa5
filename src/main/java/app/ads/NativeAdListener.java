package app.ads;

import b.f.b.b.a.n.OnNativeAdLoadedListener;

import com.dalvito.designfreeapp.Activity.HomeActivity;

/**
 * The home screen's native ad loaded listener. The home layouts have no place for a native ad,
 * so a loaded one is left unshown.
 */
public class NativeAdListener implements OnNativeAdLoadedListener {
    public final HomeActivity activity;

    public NativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object nativeAd) {
    }
}
