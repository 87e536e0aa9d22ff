/*
 * Generic callback handed the selected item itself rather than its position.
 */
package app.player2;

public interface ItemListener<Item> {
    void onItemSelected(Item item);
}
