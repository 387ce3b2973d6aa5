// Stand-in for Google Mobile Ads' wrapper of an AdListener for the native AdLoader (shrunk b12).
package b.f.b.b.h.a;

import b.f.b.b.a.b_2;

public class b12 {
    public final b_2 a;

    public b12(b_2 listener) {
        this.a = listener;
    }
}
