// Stand-in for the Crashlytics kit (shrunk b.d.a.a_2); Fabric (e.a.a.a.f_2) records it as started.
package b.d.a;

public class a_2 {
}
