// Stand-in for Google Mobile Ads' AdListener (shrunk b_2): every callback does nothing unless overridden.
package b.f.b.b.a;

public class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load; errorCode is e22.NO_FILL here, as no ad ever fills. */
    public void a(int errorCode) {
    }

    /** An ad was loaded (never happens with this stand-in). */
    public void b() {
    }
}
