/*
 * Declares a callback that reports which video position was tapped.
 */
package Interfaces;

public interface SelectVideoInterface {
    void onVideoClick(int position);
}
