// Stand-in for Google Mobile Ads' InterstitialAd (shrunk i_2): loads through e22, which never fills.
package b.f.b.b.a;

import android.content.Context;

import b.f.b.b.h.a.e22;

public class i_2 {
    /** The loading service: a_5.a(request) loads, a_5.c() shows. */
    public final e22 a_5 = new e22();

    public i_2(Context context) {
    }

    /** Sets the ad unit id; no unit fills here, so it is not kept. */
    public void a(String unitId) {
    }

    /** Sets the listener; a load reports to whichever listener is set when its answer comes. */
    public void a(b_2 listener) {
        a_5.listener = listener;
    }

    /** isLoaded: never, as no ad ever fills. */
    public boolean a() {
        return false;
    }
}
