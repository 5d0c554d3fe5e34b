// Stand-in for the device's media store, for runs under Robolectric (a device has its own; it is not
// in the app's manifest): registered for authority "media", it answers video queries with one row per
// video file under external storage, through an in-memory SQLite table.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_data TEXT, bucket_id TEXT, bucket_display_name TEXT)");
        addVideos(db, Environment.getExternalStorageDirectory());
        Cursor cursor = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount(); // fills the cursor's window, so the table is no longer needed
        db.close();
        return cursor;
    }

    // A bucket is a folder; its id is the hash of its lower-cased path, as on a device.
    private void addVideos(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(db, file);
            } else if (file.getName().matches("(?i).+\\.(mp4|mkv|avi|3gp|webm|mov)")) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("bucket_id", String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
                values.put("bucket_display_name", folder.getName());
                db.insert("video", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
