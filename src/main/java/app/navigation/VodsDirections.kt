package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R

/**
 * Opens the VOD section at genreId (0 = no genre selected).
 */
data class VodsDirections(
        val genreId: Long = 0L
) : NavDirections {
    override fun getActionId() = R.id.action_vods

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("genreId", this.genreId)
        return result
    }
}
