package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R
import java.util.Date

/**
 * Opens the TV guide at channelId (0 = the first channel) and date (null = now); isInPlayer tells
 * the guide it is shown over the player.
 */
data class TvGuideDirections(
        val channelId: Long = 0L,
        val date: Date? = null,
        val isInPlayer: Boolean = false
) : NavDirections {
    override fun getActionId() = R.id.action_tv_guide

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("channelId", this.channelId)
        // Date is Serializable, which is how TvGuideFragmentArgs reads it back.
        result.putSerializable("date", this.date)
        result.putBoolean("isInPlayer", this.isInPlayer)
        return result
    }
}
