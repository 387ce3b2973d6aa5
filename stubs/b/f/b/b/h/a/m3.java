// Stand-in for Google Mobile Ads' wrapper of a native ad loaded listener (shrunk m3).
package b.f.b.b.h.a;

import b.f.b.b.a.n.OnNativeAdLoadedListener;

public class m3 {
    public final OnNativeAdLoadedListener a;

    public m3(OnNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
