// Stand-in for Fabric (shrunk f_2): keeps the kits it is given, one of each class, and reports itself started.
package e.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class f_2 {
    /** The started instance; null until a(Context, kits) runs. */
    public static f_2 l_2;

    /** True once started. */
    public final AtomicBoolean i = new AtomicBoolean();

    /** The kits started, in order. */
    public final List<Object> kits = new ArrayList<>();

    /** Starts Fabric if needed and adds each kit whose class is not there yet. */
    public static synchronized void a(Context context, Object... newKits) {
        if (l_2 == null) {
            l_2 = new f_2();
        }
        for (Object kit : newKits) {
            if (a(kit.getClass()) == null) {
                l_2.kits.add(kit);
            }
        }
        l_2.i.set(true);
    }

    /** The started kit of that class, or null. */
    public static synchronized <T> T a(Class<T> kitClass) {
        if (l_2 != null) {
            for (Object kit : l_2.kits) {
                if (kitClass.isInstance(kit)) {
                    return kitClass.cast(kit);
                }
            }
        }
        return null;
    }
}
