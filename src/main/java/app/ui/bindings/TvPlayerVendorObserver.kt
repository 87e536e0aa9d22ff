/*
 * Swaps the playback fragment inside the TV player whenever the player state's vendor changes. The
 * vendor is taken from the state flow and passed through PlayerFlows.distinctUntilChanged. Each
 * non-null vendor gets a new TvPlaybackFragment, which is wired to the player fragment's
 * listeners, placed in the container, and made the navigation target.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber as Logger
import br.umtelecom.playtv.R
import eu.obvano.data.model.Vendor
import eu.obvano.tv.fragments.TvPlayerFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class TvPlayerVendorObserver(private val tvPlayerFragment: TvPlayerFragment) {

    suspend fun observe() {
        PlayerFlows.distinctUntilChanged(tvPlayerFragment.playerViewModel.stateFlow.map { it.vendor })
            .collect(object : FlowCollector<Vendor?> {
                override suspend fun emit(vendor: Vendor?) {
                    Logger.d("vendor: %s", vendor)

                    // A null vendor is only logged, so the fragment already shown stays in place.
                    vendor?.also {
                        // The date and stream listeners, the item click listener and the playback
                        // controls are all set before the transaction, so the fragment has them
                        // once it is attached.
                        TvPlaybackFragment(vendor).also {
                            it.dateListener = tvPlayerFragment.onEventRequestedListener
                            it.dateTimeListener = tvPlayerFragment.onStreamRequestedListener
                            it.addItemClickedListener(TvRecommendationClickListener(tvPlayerFragment, it))
                            it.playbackControls = PlaybackListener(tvPlayerFragment, it)

                            // Shows the new playback fragment in the player's container
                            val manager: FragmentManager = tvPlayerFragment.childFragmentManager
                            val transaction: FragmentTransaction = manager.beginTransaction()
                            transaction.replace(R.id.playbackFragmentContainer, it)
                            // commit only schedules the replace, so the fragment is attached later
                            // on the main thread, not within this call.
                            transaction.commit()
                            // Navigation events from here on go to the newest playback fragment,
                            // even before its transaction has run.
                            tvPlayerFragment.navigationListener = it
                        }
                    }
                }
            })
    }
}
