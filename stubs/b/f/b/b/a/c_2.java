// Stand-in for Google Mobile Ads' AdLoader (shrunk c_2): loads native ads through e22, which never fills.
package b.f.b.b.a;

import android.content.Context;

import b.f.b.b.h.a.e22;

public class c_2 {
    public final e22 service;

    public c_2(Context context, e22 service) {
        this.service = service;
    }

    /** loadAd: the listener given to the builder hears "no fill" later on the main looper. */
    public void a(d_2 request) {
        service.a(request.a);
    }
}
