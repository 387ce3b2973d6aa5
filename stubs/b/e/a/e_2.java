// Stand-in for the colour picker library (not served): the callback told of a tapped colour swatch.
package b.e.a;

public interface e_2 {
    void a(int colour);
}
