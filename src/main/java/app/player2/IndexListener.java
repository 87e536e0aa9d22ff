/*
 * Callback told which integer position was selected.
 */
package app.player2;

public interface IndexListener {
    void onIndexSelected(int index);
}
