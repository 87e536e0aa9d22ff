package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R

/**
 * Opens the radios section: the channels screen filtered by channelType ("radio" by default).
 */
data class RadiosDirections(
        val channelType: String? = "radio"
) : NavDirections {
    override fun getActionId() = R.id.action_radios

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelType", this.channelType)
        return result
    }
}
