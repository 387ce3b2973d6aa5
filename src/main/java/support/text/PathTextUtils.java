package support.text;

public class PathTextUtils {

    /**
     * A builder that already holds the given text, so callers can append the rest of a path.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
