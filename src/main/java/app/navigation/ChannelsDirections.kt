package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R

/**
 * Opens the channels section; channelType filters the list ("channel" leaves radios out, null
 * shows every channel).
 */
data class ChannelsDirections(
        val channelType: String? = null
) : NavDirections {
    override fun getActionId() = R.id.action_channels

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("channelType", this.channelType)
        return result
    }
}
