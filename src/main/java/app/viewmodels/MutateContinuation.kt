/*
 * Builds the header section cards for ChannelSectionsViewModel as a flow of mutations. It emits
 * ShowProgress, fetches the portal, adds one card per enabled section in a fixed order and emits
 * SetSections. It then looks up a startup channel and sends it to the view model's actionChannel.
 * Portal loading is retried, and only a failure of the last attempt reaches the outer catch and
 * becomes SetError. The startup-channel step runs only after sections succeed, and its failures
 * are just printed. When cacheEnabled is true, every section gated on it is shown whatever the
 * portal flags say.
 */
package app.viewmodels

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.model.MainHeaderCardModel
import app.navigation.ChannelsDirections
import app.navigation.RadiosDirections
import app.navigation.TvGuideDirections
import app.navigation.VodsDirections
import app.navigation.WebPageDirections
import br.umtelecom.playtv.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun mutate(viewModel: ChannelSectionsViewModel): Flow<ChannelSectionsViewModel.Mutation> = flow {
    (viewModel.providerManager.provider ?: return@flow)

    emit(ChannelSectionsViewModel.Mutation.ShowProgress)

    try {
        // Loads the portal sections, retrying up to 12 times 5 s apart.
        for (attemptsLeft in 12 downTo 1) {
            try {
                // A null settingsProvider throws here inside the retry block, so it is retried
                // like a failed fetch.
                val repository = (viewModel.settingsProvider!!())

                val portal = repository.fetchPortal()

                val sections = portal.sections

                val cards = ArrayList<MainHeaderCardModel>()

                // The notifications and search cards always come first, whatever the portal
                // reports.
                cards.add(MainHeaderCardModel(
                    id = R.id.fragment_notifications,
                    iconResId = R.drawable.ic_notifications,
                    navDirections = ActionOnlyNavDirections(R.id.action_notifications),
                    titleResId = R.string.section_notifications)
                )

                cards.add(MainHeaderCardModel(
                    id = R.id.fragment_search,
                    iconResId = R.drawable.ic_search,
                    navDirections = ActionOnlyNavDirections(R.id.action_search),
                    titleResId = R.string.label_search)
                )

                if (viewModel.cacheEnabled || sections.hasHomepage) {

                    val homeUrl = portal.homepageSectionUrl
                    // Only the home URL has its placeholders filled through fillUrlPlaceholders,
                    // and the other section URLs are passed unchanged.
                    val directionAction: NavDirections = if (!homeUrl.isNullOrEmpty()) {
                        WebPageDirections(null, ChannelSectionsViewModel.fillUrlPlaceholders(viewModel, homeUrl))
                    } else {
                        ActionOnlyNavDirections(R.id.action_home)
                    }

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_home,
                        iconResId = R.drawable.ic_home,
                        navDirections = directionAction,
                        titleResId = R.string.section_home)
                    )
                }

                if (viewModel.cacheEnabled || sections.hasLive) {

                    val channelsUrl = portal.channelsSectionUrl
                    val directionAction: NavDirections = if (!channelsUrl.isNullOrEmpty()) {
                        WebPageDirections(null, channelsUrl)
                    } else {
                        // Channels gets the "channel" filter only when radios also appear. For
                        // example, hasLive true with hasRadios true gives
                        // ChannelsDirections("channel"), while hasRadios false gives
                        // ChannelsDirections(null).
                        val type = if (viewModel.cacheEnabled || sections.hasRadios) "channel" else null
                        ChannelsDirections(type)
                    }

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_channels,
                        iconResId = R.drawable.ic_channels,
                        navDirections = directionAction,
                        titleResId = R.string.section_channels)
                    )
                }

                if (viewModel.cacheEnabled || sections.hasRadios) {

                    // Radios reuses the channels section URL, so when that URL is set both cards
                    // open the same web page.
                    val channelsUrl = portal.channelsSectionUrl
                    val directionAction: NavDirections = if (!channelsUrl.isNullOrEmpty()) {
                        WebPageDirections(null, channelsUrl)
                    } else {
                        val filter = "radio"
                        RadiosDirections(filter)
                    }

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_radios,
                        iconResId = R.drawable.ic_radio,
                        navDirections = directionAction,
                        titleResId = R.string.section_radios)
                    )
                }

                if (viewModel.cacheEnabled || sections.hasLive) {

                    // The guide card always opens with the fixed arguments 0L, null and false.
                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_tv_guide,
                        iconResId = R.drawable.ic_tv_guide,
                        navDirections = TvGuideDirections(0L, null, false),
                        titleResId = R.string.section_tvguide)
                    )
                }

                // && binds tighter than ||, so cacheEnabled alone shows recordings. Otherwise
                // hasRecordings must be true and retryEnabled false.
                if (sections.hasRecordings && !viewModel.retryEnabled || viewModel.cacheEnabled) {

                    val recordingsUrl = portal.recordingsSectionUrl
                    val directionAction: NavDirections = if (!recordingsUrl.isNullOrEmpty()) {
                        WebPageDirections(null, recordingsUrl)
                    } else {
                        ActionOnlyNavDirections(R.id.action_recordings)
                    }

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_recordings,
                        iconResId = R.drawable.ic_recordings,
                        navDirections = directionAction,
                        titleResId = R.string.section_recordings)
                    )
                }

                if (viewModel.cacheEnabled || sections.hasVods) {

                    val vodUrl = portal.vodSectionUrl
                    val directionAction: NavDirections = if (!vodUrl.isNullOrEmpty()) {
                        WebPageDirections(null, vodUrl)
                    } else {
                        VodsDirections(0L)
                    }

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_vods,
                        iconResId = R.drawable.ic_vod,
                        navDirections = directionAction,
                        titleResId = R.string.section_vod)
                    )
                }

                // The apps card depends on case-insensitive comparisons of constant strings. The
                // second branch also needs cacheEnabled or hasApps, using the non-short-circuit
                // and/or.
                if ("sampletvGooglePlayStore".equals("AtvLauncher", true)) {
                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_apps,
                        iconResId = R.drawable.ic_apps,
                        navDirections = ActionOnlyNavDirections(R.id.action_apps),
                        titleResId = R.string.section_apps_and_games)
                    )
                } else if ("sampletvGooglePlayStore".equals("AospLauncher", true) and (viewModel.cacheEnabled or sections.hasApps)) {
                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_apps,
                        iconResId = R.drawable.ic_apps,
                        navDirections = ActionOnlyNavDirections(R.id.action_apps),
                        titleResId = R.string.section_my_apps)
                    )
                }

                // The account card is shown whenever retryEnabled is false, whatever the portal
                // sections say.
                if (!viewModel.retryEnabled) {

                    cards.add(MainHeaderCardModel(
                        id = R.id.fragment_account,
                        iconResId = R.drawable.ic_account,
                        navDirections = ActionOnlyNavDirections(R.id.action_account),
                        titleResId = R.string.section_account)
                    )
                }

                emit(ChannelSectionsViewModel.Mutation.SetSections(cards))
                // Leaving the loop on success stops a further fetch and a duplicate SetSections.
                break

            } catch (e: Throwable) {
                e.printStackTrace()
                // With attemptsLeft counting down from 12 to 1, the twelfth failure rethrows to
                // the outer catch. That means at most 11 waits of 5 s, or 55 s in all, come before
                // SetError.
                if (attemptsLeft <= 1) throw e
                delay(5000L)
            }
        }

        try {
            // A null config or a failed fetch ends in the inner catch below, so the emitted
            // sections stay and no SetError follows.
            val repository = (viewModel.config!!())

            // Only the fetch runs on the repository's ioDispatcher, and the send happens back in
            // the flow's own context.
            val channel = withContext(repository.ioDispatcher, { repository.fetchStartupChannel() })

            // When no startup channel is found, nothing is sent.
            channel?.let { viewModel.actionChannel.send(it) }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        // Startup-channel errors never get here because they are caught above, so this mainly
        // reports the last failed portal attempt.
        emit(ChannelSectionsViewModel.Mutation.SetError(e))
    }
}
