// Stand-in for the request data the Google Mobile Ads service loads with (d_2.a); a request with no targeting.
package b.f.b.b.h.a;

public class AdRequestData {
}
