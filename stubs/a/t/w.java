// Stand-in for the Google Mobile Ads helper (shrunk a.t.w): a null check and error/warning logging.
package a.t;

import android.util.Log;

public class w {
    public static void a(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
