// Stand-in for Google Mobile Ads' utility class (shrunk kw1): network checks and the shared interstitial.
package b.f.b.b.h.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b.f.b.b.a.i_2;

public class kw1 {
    /** The shared interstitial, preloaded by the splash screen. */
    public static i_2 b_4;

    /** Whether a network is connected (used before downloads). */
    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether a network is connected (used before ads). */
    public static boolean b(Context context) {
        return a(context);
    }
}
