package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import jsonnames.JsonName;

/**
 * MediaPlayer is sent as "native player", not as its constant name.
 */
@JsonClass(generateAdapter=false)
public enum PlayerType {
    @JsonName(name="exoplayer")
    ExoPlayer,
    @JsonName(name="native player")
    MediaPlayer
}
