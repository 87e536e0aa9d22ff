/*
 * A navigation action for R.id.action_pin carrying a Profile plus the isDismissable and isInPlayer
 * flags; getArguments writes all three into a fresh Bundle under keys matching the property names.
 */
package actions

import android.os.Bundle
import android.os.Parcelable
import br.umtelecom.playtv.R
import eu.obvano.data.model.Profile
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionPin(
        val profile: Profile?,
        val isDismissable: Boolean,
        val isInPlayer: Boolean
) : NavDirections {
    override fun getActionId() = R.id.action_pin

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, then Serializable, both judged on the declared Profile class;
        // if it is neither, building arguments fails.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", profile as Serializable)
        } else {
            throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isDismissable", this.isDismissable)
        result.putBoolean("isInPlayer", this.isInPlayer)
        return result
    }
}
