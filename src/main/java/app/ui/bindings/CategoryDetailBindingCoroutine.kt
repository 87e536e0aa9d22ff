/*
 * Mirrors the category detail view model's error into the fragment's error text view for as long
 * as the calling coroutine runs. invoke takes the view model's state flow and wraps it in
 * CategoryDetailErrorFlow, whose CategoryDetailErrorFlowCollector forwards each state's error,
 * then collects the result with ErrorTextCollector. Collecting a StateFlow never completes
 * normally, so invoke suspends until its coroutine is cancelled, and the fragment's view must
 * exist at every emission.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.ui.bindings

import android.widget.TextView
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.CategoryDetailFragment
import eu.obvano.tv.player.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import errors.ErrorMessages
import app.viewmodels.CategoryDetailViewModel

internal class CategoryDetailBindingCoroutine(
    private val fragment: CategoryDetailFragment,
) : suspend (CoroutineScope) -> Unit {

    private class CategoryDetailErrorFlow(private val flow: StateFlow<CategoryDetailViewModel.State>) : Flow<Throwable?> {
        override suspend fun collect(collector: FlowCollector<Throwable?>) {
            flow.collect(CategoryDetailErrorFlowCollector(collector))
        }
    }

    private class CategoryDetailErrorFlowCollector(
        private val collector: FlowCollector<Throwable?>,
    ) : FlowCollector<CategoryDetailViewModel.State> {
        override suspend fun emit(value: CategoryDetailViewModel.State) {
            collector.emit(value.error)
        }
    }

    private class ErrorTextCollector
        (private val fragment: CategoryDetailFragment) : FlowCollector<Throwable?> {
        override suspend fun emit(value: Throwable?) {
            val textViewError =
                fragment.requireView().findViewById<TextView>(R.id.textViewError)
            // A null error sets null text, which clears the view; a non-null error shows its
            // mapped message, or the generic string when messageFor returns null.
            val error = value?.let {
                ErrorMessages.messageFor(
                    it,
                    fragment.requireContext()
                ) ?: fragment.resources.getString(R.string.message_something_went_wrong)
            }
            textViewError.text = error
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = CategoryDetailFragment.getViewModel(fragment).stateFlow
        val errorFlow = CategoryDetailErrorFlow(stateFlow).asFlow()
        errorFlow.collect(ErrorTextCollector(fragment))
    }
}
