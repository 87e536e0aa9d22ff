/*
 * Routes clicks on account-screen items to a navigation destination or, for system settings in
 * some build flavors, to the device settings activity. Each recognized item type picks one
 * navigation action and builds the argument Bundle that destination reads. Items of any other type
 * are ignored. Every navigation call is safe-called, so nothing happens when findNavController
 * returns null.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.model.AppPreferencesItem
import app.model.DvbRegionsItem
import app.model.LoginItem
import app.model.LogoutItem
import app.model.ProfileItem
import app.model.SystemSettingsItem
import br.umtelecom.playtv.BuildConfig
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.AccountFragment

/**
 * Handles clicks on account items by navigating to the matching screen.
 */
class AccountItemClickListener(
    private val fragment: AccountFragment,
) : BaseOnItemViewClickedListener<Any> {
    /**
     * The type checks form one else-if chain, so only the first matching branch runs; a null or
     * unrecognized item does nothing.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?,
    ) {
        if (item is AppPreferencesItem) {
            fragment
                .findNavController()
                ?.navigate(
                    R.id.action_app_preferences,
                    Bundle(),
                )
        } else if (item is ProfileItem) {
            fragment
                .findNavController()
                ?.navigate(
                    R.id.action_profile_selection,
                    Bundle().apply {
                        putParcelableArray("profiles", null)
                        putBoolean("isDismissable", true)
                    },
                )
        } else if (item is DvbRegionsItem) {
            // The networks are copied into a mutable list so the first entry can be removed
            // without changing item.networks. At least one network is required, because
            // removeAt(0) throws IndexOutOfBoundsException on an empty list.
            val networks = item.networks.toMutableList()
            fragment
                .findNavController()
                ?.navigate(
                    R.id.action_dvb_regions_selection,
                    Bundle().apply {
                        // removeAt runs before toTypedArray in this block, so the first network is
                        // never repeated in the remaining array. For example, ["A","B","C"] sends
                        // dvbNetwork "A" and remainingDvbNetworks ["B","C"].
                        putString("dvbNetwork", networks.removeAt(0))
                        putStringArray("remainingDvbNetworks", networks.toTypedArray())
                        putInt("uiStyle", 1)
                    },
                )
        } else if (item is LoginItem) {
            fragment
                .findNavController()
                ?.navigate(
                    R.id.action_login,
                    Bundle().apply {
                        putBoolean("isDismissable", true)
                    },
                )
        } else if (item is LogoutItem) {
            fragment
                .findNavController()
                ?.navigate(
                    R.id.action_logout_confirmation,
                    Bundle(),
                )
        } else if (item is SystemSettingsItem) {
            // The flavor check ignores case, so any flavor whose name contains "AtvLauncher" in
            // any casing opens the platform settings instead of the in-app screen.
            if (BuildConfig.FLAVOR.contains("AtvLauncher", ignoreCase = true)) {
                val intent =
                    android.content.Intent(android.provider.Settings.ACTION_SETTINGS).apply {
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the settings activity is already in the
                        // task, the activities above it are cleared rather than another copy being
                        // stacked.
                        addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                // This branch launches through the fragment itself, so it works even when
                // findNavController would return null.
                fragment.startActivity(intent)
            } else {
                fragment
                    .findNavController()
                    ?.navigate(
                        R.id.action_system_settings,
                        Bundle(),
                    )
            }
        }
    }
}
