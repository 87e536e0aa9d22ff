/*
 * Callback receiving the adapter position of a clicked card.
 */
package app.tvguide;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
