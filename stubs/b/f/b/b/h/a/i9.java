// Stand-in for Google Mobile Ads' mediation adapter creator (shrunk i9); there are no adapters.
package b.f.b.b.h.a;

public class i9 {
}
