// Stand-in for Google Mobile Ads' MobileAds initialiser (shrunk e42); the service that never fills needs no setting up.
package b.f.b.b.h.a;

import android.content.Context;

public class e42 {
    private static final e42 instance = new e42();

    public static e42 a() {
        return instance;
    }

    /** Initialises with the app id; the third argument (settings) is always null from the app. */
    public void a(Context context, String appId, Object settings) {
    }
}
