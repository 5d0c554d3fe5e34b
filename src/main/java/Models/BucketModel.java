package Models;

/**
 * One MediaStore video bucket (a folder holding videos): its id and display name.
 */
public class BucketModel {
    private final String id;
    private final String name;

    public BucketModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
