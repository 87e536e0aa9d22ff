/*
 * Loads one category's detail screen and emits it as mutations to the given collector.
 * ClearMutation goes out first, before any fetch. Then the category, its optional rating image and
 * its my-list state are combined into one row list, which is emitted as SetData. Any failure after
 * the clear ends the load with a single SetError instead.
 */
package app.viewmodels

import app.model.BrowseRowItem
import app.model.CategoryDetailModel
import app.model.MyListButtonState
import app.model2.Rating
import com.squareup.moshi.JsonDataException
import eu.obvano.data.model.RecommendationType
import kotlinx.coroutines.flow.FlowCollector

class CategoryDetailMutateLambda(
    private val viewModel: CategoryDetailViewModel
) : suspend (FlowCollector<CategoryDetailViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CategoryDetailViewModel.Mutation>) {
        val zap = CategoryDetailViewModel.Mutation.ClearMutation
        // Emitted before the try block, so the clear reaches the collector even when the load
        // below fails.
        collector.emit(zap)
        try {
            val categoryId = viewModel.channelId
            val category = viewModel.recommendationRepository.fetchCategoryOfChildren(categoryId)
            val ratingId = category.category.follow?.rating
            // A rating failure of type JsonDataException only drops the image to null. Any other
            // exception from this lookup escapes to the outer catch and fails the whole load.
            val rating: Rating? = if (ratingId != null) {
                try {
                    viewModel.ratingRepository.getRating(ratingId.toInt())
                } catch (exception: JsonDataException) {
                    exception.printStackTrace()
                    null
                }
            } else {
                null
            }
            val myListButtonState =
                if (viewModel.recommendationRepository.isInMyList(categoryId, RecommendationType.Category)) {
                    MyListButtonState.Remove
                } else {
                    MyListButtonState.Add
                }
            val detailModel = CategoryDetailModel(
                category.category,
                viewModel.isRestricted,
                myListButtonState,
                rating?.image
            )
            val detailsRow = BrowseRowItem.DetailsRow(detailModel)
            val rows = category.rows.map { BrowseRowItem.RecommendationRow(it) }
            // The details row is always first. For example, a category with 3 rows gives a list of
            // 4 items.
            val plus = listOf<BrowseRowItem>(detailsRow) + rows
            val dataMutation = CategoryDetailViewModel.Mutation.SetData(plus)
            collector.emit(dataMutation)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            collector.emit(CategoryDetailViewModel.Mutation.SetError(throwable))
        }
    }
}
