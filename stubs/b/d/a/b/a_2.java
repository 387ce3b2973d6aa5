// Stand-in for the Answers kit (shrunk b.d.a.b.a_2): records the events logged.
package b.d.a.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    /** Every event logged, in order. */
    public static final List<k> events = new ArrayList<>();

    public void a(k event) {
        synchronized (events) {
            events.add(event);
        }
    }
}
