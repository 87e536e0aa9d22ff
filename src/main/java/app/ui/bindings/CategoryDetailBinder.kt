package app.ui.bindings

import app.player2.EventFlowHolder
import app.viewmodels.CategoryDetailViewModel
import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.flow.collect

class CategoryDetailBinder(
  private val fragment: CategoryDetailFragment,
) {

  suspend fun bind() {
    // Every event triggers a refresh of the view model.
    EventFlowHolder.events.collect {
      // send may suspend while the actions channel cannot accept, which delays taking the next
      // event.
      fragment.viewModel.actions.send(CategoryDetailViewModel.Action.RefreshAction)
    }
  }
}
