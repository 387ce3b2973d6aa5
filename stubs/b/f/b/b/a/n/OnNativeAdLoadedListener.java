// Stand-in for Google Mobile Ads' native ad loaded listener (the one m3 wraps); never called, as no ad fills.
package b.f.b.b.a.n;

public interface OnNativeAdLoadedListener {
    void a(Object nativeAd);
}
