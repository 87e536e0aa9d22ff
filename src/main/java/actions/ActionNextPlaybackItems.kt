/*
 * A navigation action carrying an id and a RecommendationType; getArguments writes both into a new
 * Bundle under the keys "id" and "type".
 */
package actions

import android.os.Bundle
import android.os.Parcelable
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionNextPlaybackItems(
        val id: Long,
        val type: RecommendationType?
) : NavDirections {
    override fun getActionId() = R.id.action_next_playback_items

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        // The branch is chosen by the declared RecommendationType class, so each call takes the
        // same one; Parcelable is preferred over Serializable, and a type that is neither throws.
        if (Parcelable::class.java.isAssignableFrom(RecommendationType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RecommendationType::class.java)) {
            result.putSerializable("type", type as Serializable)
        } else {
            throw UnsupportedOperationException(RecommendationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
