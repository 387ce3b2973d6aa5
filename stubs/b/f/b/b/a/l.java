// Stand-in for Google Mobile Ads' VideoOptions (shrunk l) and its builder a_2; no option is set by the app.
package b.f.b.b.a;

public class l {
    /** The second argument is an internal parcel the app always passes as null. */
    public l(a_2 builder, Object parcel) {
    }

    public static class a_2 {
    }
}
