/*
 * Handles a zap to a recorded event by emitting a sequence of mutations into the collector. It
 * clears any error, records the zap as the last one, and loads the vendor if the view model's
 * state has none. It then fetches the stream, recording, channel and rating. Apart from the vendor
 * lookup, each repository call is wrapped so that a failure is printed and turned into null or an
 * empty list. After the stream mutation, it builds a details row and recommendation rows and emits
 * them together as extras.
 */
package app.viewmodels

import app.model.FavoritesRowItem
import app.model.MyListButtonState
import app.model.RecordButtonState
import app.model.RecordingDetailModel
import eu.obvano.data.model.RecommendationType
import app.viewmodels.RecordingPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class RecordingMutation(
    private val viewModel: RecordingPlayerViewModel,
    private val mutation: RecordingPlayerViewModel.Action.Zap,
    private val collector: FlowCollector<RecordingPlayerViewModel.Mutation>
) {

    suspend operator fun invoke() {
        val args = mutation

        val vendorRepository = viewModel.vendorRepository
        val recordingRepository = viewModel.recordingRepository
        val channelRepository = viewModel.channelRepository
        val ratingRepository = viewModel.ratingRepository
        val recommendationRepository = viewModel.recommendationRepository
        val customerRepository = viewModel.customerRepository
        collector.emit(RecordingPlayerViewModel.Mutation.ClearError)
        // The stored last zap keeps the incoming event id but always passes false as its second
        // argument, whatever the incoming action carried.
        collector.emit(
            RecordingPlayerViewModel.Mutation.SetLastZap(
                RecordingPlayerViewModel.Action.Zap(args.eventId, false)
            )
        )
        // The vendor is fetched only while state holds none; an exception here is not caught and
        // ends this invocation before any stream is loaded.
        if (viewModel.state.vendor == null) {
            val vendor = vendorRepository.findCurrent()
            collector.emit(RecordingPlayerViewModel.Mutation.SetVendor(vendor))
        }
        val stream = runCatching {
            val stream = recordingRepository.getRecordingStream(args.eventId)
            // When ignoreFollow is true, the returned copy has its follow cleared; otherwise the
            // stream is used unchanged.
            when (args.ignoreFollow) {
                true -> {
                    stream.copy(follow = null)
                }

                false -> {
                    stream
                }
            }
        }
            .onFailure {
                it.printStackTrace()
                collector.emit(RecordingPlayerViewModel.Mutation.SetError(it))
            }
            .getOrNull()
        // A missing or failed recording is not reported: it only leaves channel, rating and the
        // details row null below.
        val recording = runCatching {
            recordingRepository.findRecordingByEventId(args.eventId)
        }
            .onFailure {
                it.printStackTrace()
            }
            .getOrNull()
        val channel = recording?.let {
            runCatching { channelRepository.findWithId(it.channelId) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
        }
        val rating = recording?.rating?.let {
            runCatching { ratingRepository.getRating(it) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
        }
        collector.emit(RecordingPlayerViewModel.Mutation.SetStream(channel, rating, stream, recording))
        // Details need both recording and channel; if either is null, or the my-list check throws,
        // extras hold only recommendation rows.
        val details: FavoritesRowItem.DetailsRow? = when {
            recording == null || channel == null -> {
                null
            }

            else -> {
                runCatching {
                    val isInMyList = recommendationRepository.isInMyList(args.eventId, RecommendationType.Recording)
                    val detailsModel = RecordingDetailModel(
                        channel,
                        viewModel.isLive,
                        if (isInMyList) MyListButtonState.Remove else MyListButtonState.Add,
                        rating?.image,
                        RecordButtonState.Remove,
                        recording
                    )
                    FavoritesRowItem.DetailsRow(model = detailsModel)
                }
                    .onFailure { it.printStackTrace() }
                    .getOrNull()
            }
        }
        // With the engine disabled, or if the customer or rows lookup throws, no recommendation
        // rows are added.
        val rows = runCatching {
            when (customerRepository.getCustomer().isRecommendationEngineEnabled) {
                false -> {
                    emptyList()
                }

                true -> {
                    recommendationRepository.getRecommendationRows(args.eventId, RecommendationType.Recording)
                        .map { FavoritesRowItem.RecommendationRow(it) }
                }
            }
        }
            .onFailure { it.printStackTrace() }
            .getOrDefault(emptyList())
        // The details row, when present, comes first, followed by the recommendation rows in
        // repository order.
        val extras = listOfNotNull(details) + rows
        collector.emit(RecordingPlayerViewModel.Mutation.SetExtras(extras))
    }
}
