// Stand-in for the Google Mobile Ads client singleton (shrunk y12): j is the instance, b_4 makes AdLoader builders.
package b.f.b.b.h.a;

public class y12 {
    public static final y12 j = new y12();

    public final AdLoaderFactory b_4 = new AdLoaderFactory();
}
