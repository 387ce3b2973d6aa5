package app.model;

/**
 * One tattoo model of the list API: its category, thumbnail, zip name and unpacked folder name.
 */
public class TattooItem {
    public String categoryId;
    public String fileName;
    public String downloadName;
    public String folderName;
}
