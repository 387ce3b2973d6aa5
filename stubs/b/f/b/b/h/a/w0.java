// Stand-in for Google Mobile Ads' wrapper of native ad options (shrunk w0).
package b.f.b.b.h.a;

import b.f.b.b.a.n.c_2;

public class w0 {
    public final c_2 a;

    public w0(c_2 options) {
        this.a = options;
    }
}
