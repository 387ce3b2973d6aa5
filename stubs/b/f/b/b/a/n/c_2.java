// Stand-in for Google Mobile Ads' NativeAdOptions (shrunk n.c_2) and its builder a_2 (e = the video options).
package b.f.b.b.a.n;

import b.f.b.b.a.l;

public class c_2 {
    public final l e;

    public c_2(l videoOptions) {
        this.e = videoOptions;
    }

    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
