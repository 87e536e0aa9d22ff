/*
 * Loads one vod detail screen and reports it as mutations. Reset goes out first, then either
 * SetData or SetError. SetData holds a details row followed by any recommendation rows. A failed
 * rating parse or recommendation lookup only drops that part, while a missing vod or any other
 * failure ends in SetError.
 */
package app.viewmodels

import app.model.HomeRowItem
import app.model.MyListButtonState
import app.model.VodDetailModel
import app.viewmodels.HomeViewModel as VodDetailViewModel
import com.squareup.moshi.JsonDataException
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<VodDetailViewModel.Mutation>.mutate(viewModel: VodDetailViewModel, action: VodDetailViewModel.Action.Refresh) {
    // Reset is emitted before any repository call, so collectors receive it even when the load
    // fails.
    emit(VodDetailViewModel.Mutation.Reset)
    try {
        // A null vod makes error throw IllegalStateException, which the outer catch emits as
        // SetError.
        val vod = viewModel.vodRepository.findWithId(viewModel.cacheTimeout, action.ignoreCache) ?: error("Vod not found")

        // Only a locked vod gets a placeholder, and only if its openUrl is non-null, otherwise the
        // placeholder is null.
        val placeholder = if (vod.isLocked) viewModel.vendorRepository.getLockedVodPlaceholder(viewModel.cacheTimeout).takeIf { it.openUrl != null } else null

        val rating = vod.rating?.let {
            try {
                viewModel.ratingRepository.getRating(it.toInt())
            } catch (e: JsonDataException) {
                e.printStackTrace()
                null
            }
        }

        val isFavourite = viewModel.recommendationRepository.isInMyList(viewModel.cacheTimeout, RecommendationType.VOD)

        val vodDetailRow = HomeRowItem.DetailsRow(
            VodDetailModel(
                viewModel.useCache,
                placeholder,
                if (isFavourite) MyListButtonState.Remove else MyListButtonState.Add,
                rating?.image,
                vod
            )
        )

        val rows = try {
            if (viewModel.customerRepository.getCustomer().isRecommendationEngineEnabled) {
                viewModel
                    .recommendationRepository
                    .getRecommendationRows(viewModel.cacheTimeout, RecommendationType.VOD)
                    .map { HomeRowItem.RecommendationRow(it) }
            } else {
                listOf()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            listOf<HomeRowItem.RecommendationRow>()
        }

        // The details row always comes first, so two recommendation rows give three items.
        val items = listOf(vodDetailRow) + rows

        emit(VodDetailViewModel.Mutation.SetData(items))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(VodDetailViewModel.Mutation.SetError(e))
    }
}
