package util;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

/**
 * Text for the video rows: duration and size.
 */
public class utils {

    /**
     * The video's length as mm:ss, or h:mm:ss from an hour on; 00:00 when it can't be read.
     */
    public static String getduration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        long seconds;
        try {
            retriever.setDataSource(path);
            seconds = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (RuntimeException e) {
            seconds = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A byte count as B, KB, MB or GB, with two decimals past bytes.
     */
    public static String getStringSizeLengthFile(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
