/*
 * Callback that reports the position of a tapped video bucket.
 */
package Interfaces;

public interface VideoBucketInterface {
    void onBucketClick(int position);
}
