// Stand-in for the Google Mobile Ads client part that makes native AdLoader builders (y12.j.b_4).
package b.f.b.b.h.a;

import android.content.Context;

public class AdLoaderFactory {
    public f22 a(Context context, String adUnitId, i9 adapterCreator) {
        return new f22();
    }
}
