// Stand-in for Google Mobile Ads' native AdLoader builder (shrunk f22); o0() builds the loading service.
package b.f.b.b.h.a;

import android.os.RemoteException;

public class f22 {
    public b12 adListener;

    /** The native ad listener: no native ad ever comes, so it is not kept. */
    public void a(m3 nativeListener) throws RemoteException {
    }

    /** The native ad options: nothing loads, so they are not kept. */
    public void a(w0 options) throws RemoteException {
    }

    public void a(b12 listener) throws RemoteException {
        adListener = listener;
    }

    public e22 o0() throws RemoteException {
        e22 service = new e22();
        if (adListener != null) {
            service.listener = adListener.a;
        }
        return service;
    }
}
