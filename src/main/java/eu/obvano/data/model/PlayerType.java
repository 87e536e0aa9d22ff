/*
 * Player choices: JSON "exoplayer" maps to ExoPlayer and "native player" maps to MediaPlayer.
 */
package eu.obvano.data.model;

import com.squareup.moshi.JsonClass;
import com.squareup.moshi.Json;

@JsonClass(generateAdapter=false)
public enum PlayerType {
    @Json(name="exoplayer")
    ExoPlayer,
    @Json(name="native player")
    MediaPlayer
}
