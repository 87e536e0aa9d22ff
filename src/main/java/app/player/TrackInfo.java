/*
 * Minimal description of a track that adapters list and pass back to selectTrack; implementations
 * must be Serializable.
 */
package app.player;

import java.io.Serializable;

public interface TrackInfo extends Serializable {

    Integer getBitrate();

    String getLanguage();

    String getLabel();

    boolean isSelected();
}
