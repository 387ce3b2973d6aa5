package app.ads;

/**
 * The home screen's native ad loader's AdListener; the base callbacks are all it needs.
 */
public class AppAdListener extends b.f.b.b.a.b_2 {
}
