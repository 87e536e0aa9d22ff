/*
 * Prepares one VOD for playback and emits mutations in a fixed order. Reset and SetLastZap go
 * first, then SetVendor when the state has no vendor, then any stream error or locked placeholder,
 * then SetStream, then SetExtras. Most failures only turn their value into null or an empty list,
 * so the flow still reaches SetExtras. Only a failed stream request emits SetError, or
 * SetLockedAssetPlaceholder when the channel is unauthorized.
 */
package app.viewmodels

import app.model.HomeRowItem
import app.model.MyListButtonState
import app.model.VodDetailModel
import app.model2.Rating
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.RecommendationType
import eu.obvano.data.model.Stream
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.flow.FlowCollector

class VodPlayerMutateLambda(
    private val viewModel: VodPlayerViewModel,
    private val action: VodPlayerViewModel.Action.Zap
) : suspend (FlowCollector<VodPlayerViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VodPlayerViewModel.Mutation>) {
        val vodId = action.vodId
        val zap = VodPlayerViewModel.Mutation.Reset
        collector.emit(zap)
        // The recorded zap keeps the vodId but always sets the second argument to false. For
        // example, Zap(42, true) is stored as Zap(42, false).
        val zap3 =
            VodPlayerViewModel.Mutation.SetLastZap(VodPlayerViewModel.Action.Zap(vodId, false))
        collector.emit(zap3)
        val vendor = viewModel.state.vendor
        // The vendor is looked up only when the current state has none.
        if (vendor == null) {
            val itemObj = viewModel.vendorRepository.findCurrent()
            collector.emit(VodPlayerViewModel.Mutation.SetVendor(itemObj))
        }
        // After a failed stream request the flow goes on without a stream
        val stream: Stream? = try {
            val itemObj2 = viewModel.vodRepository.fetchStream(vodId)
            // With ignoreFollow set, the stream's follow field is cleared on a copy.
            if (action.ignoreFollow) {
                itemObj2.copy(follow = null)
            } else {
                itemObj2
            }
        } catch (exception: Throwable) {
            // An unauthorized channel is not reported as an error. A locked placeholder is fetched
            // instead, and SetError is emitted only if that fetch also fails, carrying the
            // placeholder failure.
            if (exception !is MwException.ChannelUnauthorized) {
                exception.printStackTrace()
                collector.emit(VodPlayerViewModel.Mutation.SetError(exception))
            } else {
                try {
                    val lockedVodPlaceholder: LockedAssetPlaceholder =
                        viewModel.vendorRepository.getLockedVodPlaceholder(vodId)
                    collector.emit(
                        VodPlayerViewModel.Mutation.SetLockedAssetPlaceholder(lockedVodPlaceholder)
                    )
                } catch (exception5: Throwable) {
                    exception5.printStackTrace()
                    collector.emit(VodPlayerViewModel.Mutation.SetError(exception5))
                }
            }
            null
        }
        // A missing VOD does not stop the flow; it only removes the rating and the details row
        // below.
        val vod = try {
            viewModel.vodRepository.findWithId(vodId, false)
        } catch (exception7: Throwable) {
            exception7.printStackTrace()
            null
        }
        // The rating is fetched only when both the VOD and its rating id exist. A failure here
        // yields null.
        val rating: Rating? = if (vod != null) {
            val ratingId = vod.rating
            if (ratingId != null) {
                try {
                    viewModel.ratingRepository.getRating(ratingId.toInt())
                } catch (exception: Throwable) {
                    exception.printStackTrace()
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        // SetStream is emitted even when the stream, VOD and rating are all null.
        val zap4 =
            VodPlayerViewModel.Mutation.SetStream(rating, stream, vod)
        collector.emit(zap4)
        val detailsRow = if (vod != null) {
            val recommendationRepository = viewModel.recommendationRepository
            val load = recommendationRepository.isInMyList(vodId, RecommendationType.VOD)
            val isMyListButtonVisible = viewModel.isMyListButtonVisible
            val myListButtonState = if (load) {
                MyListButtonState.Remove
            } else {
                MyListButtonState.Add
            }
            HomeRowItem.DetailsRow(
                VodDetailModel(
                    isMyListButtonVisible,
                    null,
                    myListButtonState,
                    rating?.image,
                    vod
                )
            )
        } else {
            null
        }
        // Recommendations are loaded only when the customer has the recommendation engine enabled.
        // A failure in either call, getCustomer included, gives an empty list.
        val rowItems: List<HomeRowItem> = try {
            val customer = viewModel.customerRepository.getCustomer()
            if (!customer.isRecommendationEngineEnabled) {
                emptyList()
            } else {
                viewModel.recommendationRepository
                    .getRecommendationRows(vodId, RecommendationType.VOD)
                    .map { HomeRowItem.RecommendationRow(it) }
            }
        } catch (exception8: Throwable) {
            exception8.printStackTrace()
            emptyList()
        }
        // listOfNotNull drops an absent details row. For example, with no VOD and 2 recommendation
        // rows the list has 2 items; with a VOD it has 3.
        val plus = listOfNotNull<HomeRowItem>(detailsRow) + rowItems
        val zap2 = VodPlayerViewModel.Mutation.SetExtras(plus)
        collector.emit(zap2)
    }
}
