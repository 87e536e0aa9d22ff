package app.ui.bindings

import android.os.Bundle
import androidx.navigation.NavArgs

/** The DVB region screen's arguments: the network to choose a region for and the networks after it. */
class DvbRegionSelectionFragmentArgs(
    val dvbNetwork: String?,
    val remainingDvbNetworks: Array<String>,
    val uiStyle: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = DvbRegionSelectionFragmentArgs(
            bundle.getString("dvbNetwork"),
            bundle.getStringArray("remainingDvbNetworks") ?: emptyArray(),
            bundle.getInt("uiStyle"),
        )
    }
}
