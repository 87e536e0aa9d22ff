package app.player;

import java.io.Serializable;

public interface TrackInfo extends Serializable {

    Integer getTrackId();

    String getLanguage();

    String getTitle();

    boolean isDefault();
}
