/*
 * Builds the suspend block that loads a recording detail screen and emits its mutations: a clear
 * first, then either one SetData or one SetError. The recording and channel lookups are required,
 * and any failure there becomes SetError. A bad rating payload or a failing recommendation fetch
 * only drops that part of the screen. The emitted list puts the detail row before any
 * recommendation rows.
 */
package app.viewmodels

import app.viewmodels.PlayerViewModel as RecordingDetailViewModel
import app.model.FavoritesRowItem
import app.model.MyListButtonState
import app.model.RecordButtonState
import app.model.RecordingDetailModel
import com.squareup.moshi.JsonDataException
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.viewmodels.PlayerViewModel.Mutation
import app.viewmodels.PlayerViewModel.Mutation.ClearMutation
import app.viewmodels.PlayerViewModel.Mutation.SetError as SetErrorMutation
import app.viewmodels.PlayerViewModel.Mutation.SetData as SetRowsMutation

internal fun RecordingDetailViewModel.mutationBlock(): suspend FlowCollector<Mutation>.() -> Unit =
    actualMutate()

private fun RecordingDetailViewModel.actualMutate(): suspend FlowCollector<Mutation>.() -> Unit = {
    emit(ClearMutation)

    try {
        // Only this lookup is moved onto the repository's I/O dispatcher. A null result becomes an
        // IllegalStateException through error, which the outer catch reports as SetError.
        val recording = withContext(recordingRepository.ioDispatcher) {
            recordingRepository.findRecordingByEventId(eventId)
        } ?: error("Recording not found")

        val channel = channelRepository.findWithId(recording.channelId) ?: error("Channel not found")

        // Only JsonDataException is absorbed, leaving no rating image. Any other failure from
        // getRating reaches the outer catch and fails the whole screen.
        val rating = try {
            recording.rating?.let { ratingRepository.getRating(it) }
        } catch (e: JsonDataException) {
            e.printStackTrace()
            null
        }

        val myListContains = recommendationRepository.isInMyList(eventId, RecommendationType.Recording)
        val model = RecordingDetailModel(
                channel,
                isRestricted,
                if (myListContains) MyListButtonState.Remove else MyListButtonState.Add,
                rating?.image,
                RecordButtonState.Remove,
                recording
        )
        val detailItem = FavoritesRowItem.DetailsRow(model)

        // Any failure in this block, including the customer lookup, yields no recommendation rows
        // rather than an error. With two recommendation rows, the emitted list holds three items.
        val rows: List<FavoritesRowItem> = try {
            val customer = customerRepository.getCustomer()
            if (customer.isRecommendationEngineEnabled) {
                recommendationRepository
                        .getRecommendationRows(eventId, RecommendationType.Recording)
                        .map { FavoritesRowItem.RecommendationRow(it) }
            } else {
                emptyList()
            }
        } catch (error: Throwable) {
            error.printStackTrace()
            emptyList()
        }

        emit(SetRowsMutation(listOf(detailItem) + rows))
    } catch (error: Throwable) {
        error.printStackTrace()
        emit(SetErrorMutation(error))
    }
}
