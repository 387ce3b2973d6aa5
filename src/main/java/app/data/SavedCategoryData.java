package app.data;

import java.util.ArrayList;

/**
 * The parsed model JSON that CategoryFragment stores as "offlineObject" in its preferences.
 */
public class SavedCategoryData {
    public ArrayList<SavedCategoryItem> items;

    public static class SavedCategoryItem {
        public String appId;
        public String id;
        public ArrayList<SavedStepGroup> steps;

        public static class SavedStepGroup {
            public String positionString;
            public ArrayList<SavedImagePath> imagePaths;

            public static class SavedImagePath {
                public String path;
            }
        }
    }
}
