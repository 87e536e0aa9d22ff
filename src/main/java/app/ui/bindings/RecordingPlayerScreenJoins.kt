package app.ui.bindings

import app.viewmodels.RecordingPlayerViewModel
import eu.obvano.tv.fragments.RecordingPlayerFragment

/*
 * The binders RecordingPlayerFragment.onViewCreated launches while started, under the names it calls
 * them by (`viewModel.bindX(fragment)` inside `lifecycleScope.launchWhenStarted`).
 */

/** The error text. */
suspend fun RecordingPlayerViewModel.bind(fragment: RecordingPlayerFragment) = RecordingPlayerBindUiJob(fragment).invokeSuspend()

/** Leaves the player when the player's events ask for it. */
suspend fun RecordingPlayerViewModel.bindJob(fragment: RecordingPlayerFragment) = RecordingPlayerBindJob(fragment)()

/** The PIN placeholder. */
suspend fun RecordingPlayerViewModel.bindPinRequired(fragment: RecordingPlayerFragment) = RecordingPlayerPinCollector.collect(fragment)

/** The error view's visibility. */
suspend fun RecordingPlayerViewModel.bindVisibility(fragment: RecordingPlayerFragment) = RecordingVisibilityCollector(fragment).run()

/** The progress bar. */
suspend fun RecordingPlayerViewModel.bindProgress(fragment: RecordingPlayerFragment) = RecordingPlayerProgressBinder(fragment)()

/** The subtitle (title, date and times). */
suspend fun RecordingPlayerViewModel.bindInfo(fragment: RecordingPlayerFragment) = fragment.bindRecordingInfo()

/** The rating icon. */
suspend fun RecordingPlayerViewModel.bindCover(fragment: RecordingPlayerFragment) = RecordingPlayerBindUiCoroutine(fragment).invokeSuspend()

/** The stream handed to the player. */
suspend fun RecordingPlayerViewModel.bindStream(fragment: RecordingPlayerFragment) = RecordingStreamCollector(fragment)()

/** The playback inactivity timeout. */
suspend fun RecordingPlayerViewModel.bindInactivity(fragment: RecordingPlayerFragment) = RecordingInactivityCollector(fragment).collect()

/** The watermark. */
suspend fun RecordingPlayerViewModel.bindPoster(fragment: RecordingPlayerFragment) = RecordingPosterLoader(fragment).collectPosters()

/** The errors shown as toasts. */
suspend fun RecordingPlayerViewModel.bindError(fragment: RecordingPlayerFragment) = RecordingErrorToaster(fragment).bind()

/** The details and recommendation rows. */
suspend fun RecordingPlayerViewModel.bindHeaderParams(fragment: RecordingPlayerFragment) = fragment.collectRecommendationRows()

/** The notifications shown over playback. */
suspend fun RecordingPlayerViewModel.bindNotifications(fragment: RecordingPlayerFragment) = RecordingPlayerNotificationCollector(fragment)

/** The channel name. */
suspend fun RecordingPlayerViewModel.bindEpgState(fragment: RecordingPlayerFragment) = RecordingPlayerBindUi(fragment).invokeSuspend()
