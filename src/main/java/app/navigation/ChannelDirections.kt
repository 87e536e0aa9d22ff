package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import br.umtelecom.playtv.R
import java.util.Date

/**
 * Opens the TV player on channelId, live when date is null or from date otherwise;
 * ignoreFollow is passed on to the player as is.
 */
data class ChannelDirections(
        val channelId: Long,
        val date: Date? = null,
        val ignoreFollow: Boolean = false
) : NavDirections {
    override fun getActionId() = R.id.action_tv_player

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("channelId", this.channelId)
        // Date is Serializable, which is how TvPlayerFragmentArgs reads it back.
        result.putSerializable("date", this.date)
        result.putBoolean("ignoreFollow", this.ignoreFollow)
        return result
    }
}
