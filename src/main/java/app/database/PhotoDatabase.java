package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app database, file svgdata.sql (SplashActivity fills it from the bundled asset of that
 * name). tbl_svgdata holds the step images of each model, tbl_images the saved pictures and
 * whether each one is a favourite.
 */
public class PhotoDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "svgdata.sql";

    public PhotoDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_svgdata (app_id TEXT, svg_id TEXT, image_path TEXT, step_no INTEGER,"
                + " progress INTEGER, color TEXT, svg_blob TEXT, position TEXT, tag TEXT, status INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_images (path TEXT PRIMARY KEY, favourite INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database once, which creates its file and folder, so the bundled copy can
     * replace it.
     */
    public void prepareDatabase() {
        getWritableDatabase();
    }

    public void closeDatabase() {
        close();
    }

    /**
     * Whether the table already has the row of step stepNo of model id.
     */
    public boolean exists(String table, String id, String stepNo) {
        Cursor cursor = getReadableDatabase().query(table, null, "svg_id = ? AND step_no = ?",
                new String[]{id, stepNo}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public void insertSvgData(String appId, String id, String imagePath, int stepNo, int progress, String color,
                              String blob, String position, String tag, int status) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("svg_id", id);
        values.put("image_path", imagePath);
        values.put("step_no", stepNo);
        values.put("progress", progress);
        values.put("color", color);
        values.put("svg_blob", blob);
        values.put("position", position);
        values.put("tag", tag);
        values.put("status", status);
        getWritableDatabase().insert("tbl_svgdata", null, values);
    }

    /**
     * The step images of one model, in step order.
     */
    public ArrayList<String> getStepImages(String modelId) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("tbl_svgdata", new String[]{"image_path"}, "svg_id = ?",
                new String[]{modelId}, null, null, "step_no");
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    /**
     * Adds a saved picture once; a path already there keeps its favourite flag.
     */
    public void addImage(String path, boolean favourite) {
        putImage(path, favourite, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean isFavourite(String path) {
        Cursor cursor = getReadableDatabase().query("tbl_images", new String[]{"favourite"}, "path = ?",
                new String[]{path}, null, null, null);
        boolean favourite = cursor.moveToFirst() && cursor.getInt(0) == 1;
        cursor.close();
        return favourite;
    }

    public void setFavourite(String path, boolean favourite) {
        putImage(path, favourite, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void putImage(String path, boolean favourite, int conflict) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("favourite", favourite ? 1 : 0);
        getWritableDatabase().insertWithOnConflict("tbl_images", null, values, conflict);
    }
}
