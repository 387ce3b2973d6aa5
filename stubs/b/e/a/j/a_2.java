// Stand-in for the colour picker library (not served): the callback told of the OK button, with the
// selected colour and all colours the dialog offers.
package b.e.a.j;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int colour, Integer[] colours);
}
