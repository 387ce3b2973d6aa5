package app.data;

/**
 * One of the promoted apps: its picture, its name and the package its store page opens.
 */
public class PromoApp {
    public int image;
    public String name;
    public String packageName;

    public PromoApp(int image, String name, String packageName) {
        this.image = image;
        this.name = name;
        this.packageName = packageName;
    }
}
