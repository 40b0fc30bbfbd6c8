/*
 * Stores and looks up, per package id, the image files of downloaded packages and their filter
 * entries in a local SQLite database. The item and filter tables are created together, and any
 * version change drops and recreates both. listItems and getItems each open a readable database,
 * walk a cursor in rowid order and map each row to an ImageAsset or a ShapeLoader.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import shapes.ImageAsset;
import shapes.ShapeLoader;

/**
 * Local catalogue of the images of downloaded packages (backgrounds, stickers, frames, crops),
 * keyed by package id and type.
 */
public class AssetCatalog extends SQLiteOpenHelper {

    public AssetCatalog(Context context, int version) {
        // The schema version comes from the caller; a value different from the one on disk runs
        // onUpgrade.
        super(context, "asset_catalog.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Neither table has a key, so duplicate rows are kept and returned.
        db.execSQL("CREATE TABLE item (package_id INTEGER, type TEXT, path TEXT, preview_path TEXT)");
        db.execSQL("CREATE TABLE filter (package_id INTEGER, path TEXT, commands TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored row is lost on upgrade rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS item");
        db.execSQL("DROP TABLE IF EXISTS filter");
        onCreate(db);
    }

    /** Images of package packageId of the given type, in insertion order. */
    public ArrayList<ImageAsset> listItems(long packageId, String type) {
        ArrayList<ImageAsset> items = new ArrayList<>();
        // String.valueOf binds a null type as the text null. Try-with-resources closes the cursor
        // even if mapping throws, and no matching row gives an empty list.
        try (Cursor cursor = getReadableDatabase().query("item", new String[]{"path", "preview_path"},
                "package_id = ? AND type = ?", new String[]{String.valueOf(packageId), String.valueOf(type)},
                null, null, "rowid")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection: 0 is path and 1 is preview_path.
                items.add(new ImageAsset(cursor.getString(0), cursor.getString(1)));
            }
        }
        return items;
    }

    /** Filters of package packageId (preview image and effect commands), in insertion order. */
    public ArrayList<ShapeLoader> getItems(long packageId) {
        ArrayList<ShapeLoader> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("filter", new String[]{"path", "commands"},
                "package_id = ?", new String[]{String.valueOf(packageId)}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                ShapeLoader item = new ShapeLoader();
                item.path = cursor.getString(0);
                item.commands = cursor.getString(1);
                items.add(item);
            }
        }
        return items;
    }
}
