package app.data;

public class Endpoints {
    // Root of the content server. The real host is not in the code: it is a setting, the system
    // property "content.server", which points at this machine by default.
    public static String serverRoot = System.getProperty("content.server", "http://localhost:8080/");
}
