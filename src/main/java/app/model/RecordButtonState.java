/*
 * Lists the five values held as recordButtonState in RecordingDetailModel.
 */
package app.model;

public enum RecordButtonState {
   Add,
   Adding,
   Remove,
   Removing,
   UnavailableForRecording;
}
