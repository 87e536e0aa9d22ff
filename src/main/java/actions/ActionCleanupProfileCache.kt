/*
 * A navigation action that hands a Profile to its destination: getArguments packs it into a fresh
 * Bundle under the key "profile".
 */
package actions

import android.os.Bundle
import android.os.Parcelable
import br.umtelecom.playtv.R
import eu.obvano.data.model.Profile
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionCleanupProfileCache(
        val profile: Profile?
) : NavDirections {
    override fun getActionId() = R.id.action_cleanup_profile_cache

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the declared Profile class, not the value, so every call takes the
        // same branch; Parcelable wins over Serializable.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", profile as Serializable)
        } else {
            throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
