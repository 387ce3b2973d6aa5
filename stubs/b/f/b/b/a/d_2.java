// Stand-in for Google Mobile Ads' AdRequest (shrunk d_2) and its builder a_2.
package b.f.b.b.a;

import b.f.b.b.h.a.AdRequestData;

public class d_2 {
    public final AdRequestData a = new AdRequestData();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
