package Models;

/**
 * One video of a bucket. size is the file's length in bytes as a decimal string.
 */
public class VideoListModel {
    private final String path;
    private final String name;
    private final String duration;
    private final String size;

    public VideoListModel(String path, String name, String duration, String size) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }
}
