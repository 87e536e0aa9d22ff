/*
 * Toggles the QR login progress bar using the isProgressBarVisible flag of the view model state.
 * Collect suspends while the lifecycle-aware flow emits, and each flag is applied to the progress
 * bar, which is looked up again through requireView.
 */
package app.ui.bindings

import android.view.View
import android.widget.ProgressBar
import app.viewmodels.QrLoginViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.QrLoginFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * QR 로그인 화면의 로딩 표시를 ViewModel 상태에 맞춰 갱신한다.
 */
class QrLoginProgressCollector(
    private val fragment: QrLoginFragment,
) {

    suspend fun collect() {
        fragment.viewModel.stateFlow
            .asProgressBarVisibilityChanges()
            .collect { isProgressVisible ->
                val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
                // True maps to VISIBLE and false to GONE, so a hidden bar takes no layout space.
                progressBar.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
            }
    }

    private fun Flow<QrLoginViewModel.State>.asProgressBarVisibilityChanges(): Flow<Boolean> {
        return PlayerFlows.lifecycleAware(map { state -> state.isProgressBarVisible })
    }
}
