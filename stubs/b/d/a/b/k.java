// Stand-in for Answers' content-view event (shrunk b.d.a.b.k).
package b.d.a.b;

public class k {
    public final String contentName;

    public k(String contentName) {
        this.contentName = contentName;
    }
}
