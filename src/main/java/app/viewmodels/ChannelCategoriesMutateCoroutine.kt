package app.viewmodels

import app.viewmodels.ChannelCategoryViewModel as ChannelCategoriesViewModel
import app.viewmodels.ChannelCategoryViewModel.Mutation
import kotlinx.coroutines.flow.FlowCollector

// Loads the channel categories and emits them, or the error if loading fails.
suspend fun FlowCollector<Mutation>.mutateChannelCategories(
    owner: ChannelCategoriesViewModel,
): Unit {
    // Clearing first means an error from an earlier load stops showing once this retry starts.
    emit(Mutation.ClearError)
    try {
        val categories = createChannelCategoryFindAll(
            categoryRepository = owner.categoryRepository
        ) ()
        emit(Mutation.SetData(categories))
    } catch (e: Throwable) {
        // Every Throwable is caught and turned into SetError, so the flow itself never fails.
        e.printStackTrace()
        emit(Mutation.SetError(e))
    }
}
