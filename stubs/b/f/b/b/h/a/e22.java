// Stand-in for the Google Mobile Ads loading service (shrunk e22): it never has an ad, so every load answers "no fill".
package b.f.b.b.h.a;

import android.os.Handler;
import android.os.Looper;

import b.f.b.b.a.b_2;

public class e22 {
    /** The failed-to-load code for "no fill". */
    public static final int NO_FILL = 3;

    public b_2 listener;

    /**
     * Loads: posts "no fill" to the main looper, and it goes to whichever listener is set when the
     * post runs (callers set the listener after loading), or to none.
     */
    public void a(AdRequestData request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                b_2 current = listener;
                if (current != null) {
                    current.a(NO_FILL);
                }
            }
        });
    }

    /** Shows the loaded ad: nothing is ever loaded, so nothing shows. */
    public void c() {
    }
}
