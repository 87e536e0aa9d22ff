/*
 * Turns the search state's error into user-facing text in the error TextView. The error is mapped
 * out of each state and passed through PlayerFlows.lifecycleAware, then rendered as it arrives.
 */
package app.ui.bindings

import android.widget.TextView
import errors.ErrorMessages
import app.viewmodels.RecommendationViewModel2
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.SearchFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * 검색 화면의 에러 텍스트를 ViewModel 상태에 맞춰 갱신한다.
 */
class SearchErrorTextCollector(
    private val fragment: SearchFragment,
) {

    suspend fun collect() {
        fragment.viewModel.stateFlow
            .asErrorChanges()
            .collect { error ->
                val textView = fragment.requireView().findViewById<TextView>(R.id.textViewError)
                // A null error sets the text to null, which clears it. A Throwable goes to
                // ErrorMessages.messageFor with the activity, and if that returns null the generic
                // something-went-wrong string is shown instead.
                textView.text = error?.let {
                    ErrorMessages.messageFor(it, fragment.requireActivity())
                        ?: fragment.resources.getString(R.string.message_something_went_wrong)
                }
            }
    }

    private fun Flow<RecommendationViewModel2.State>.asErrorChanges(): Flow<Throwable?> {
        return PlayerFlows.lifecycleAware(map { state -> state.error })
    }
}
