/*
 * Both methods query MediaStore's external video table through the context's ContentResolver and
 * copy cursor columns into a fresh list. getVideoBuckets supplies the folders, and one of its ids
 * goes back into getVideosByBucket to list that folder's paths. Both return an empty list when the
 * resolver gives a null cursor.
 */
package helper;

import Models.BucketModel;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Reads the device's videos from MediaStore.
 */
public class VideoHelper {

    /**
     * One BucketModel per distinct bucket that holds videos, sorted by bucket name.
     */
    public static ArrayList<BucketModel> getVideoBuckets(Context context) {
        ArrayList<BucketModel> buckets = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return buckets;
        }
        // The query yields one row per video, so a bucket comes back once per file. The set keeps
        // only the first row of each id, and the list therefore keeps the sorted order.
        HashSet<String> seen = new HashSet<>();
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the projection's order.
            String id = cursor.getString(0);
            if (seen.add(id)) {
                buckets.add(new BucketModel(id, cursor.getString(1)));
            }
        }
        cursor.close();
        return buckets;
    }

    /**
     * The paths of the videos in the bucket with the given id, sorted by path.
     */
    public static ArrayList<String> getVideosByBucket(Context context, String id) {
        ArrayList<String> paths = new ArrayList<>();
        // The id goes in as a selection argument, so its text is matched literally instead of
        // being spliced into the SQL.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, MediaStore.Video.Media.BUCKET_ID + "=?",
                new String[]{id}, MediaStore.Video.Media.DATA + " ASC");
        if (cursor == null) {
            return paths;
        }
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }
}
