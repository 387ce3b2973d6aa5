package app.model;

/**
 * A saved picture: its file path, whether it is a favourite, and its place in the sorted list.
 */
public class ImageItem {
    public String path;
    public boolean favourite;
    public int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
