/*
 * Lists the four values held as myListButtonState in RecordingDetailModel.
 */
package app.model;

public enum MyListButtonState {
   Add,
   Adding,
   Remove,
   Removing;
}
