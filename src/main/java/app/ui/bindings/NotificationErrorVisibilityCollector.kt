/*
 * Shows or hides the notifications error text using the isErrorTextViewVisible flag of the store's
 * state. Each state is mapped to that flag and passed through PlayerFlows.lifecycleAware, and each
 * value is applied to the TextView, which is looked up again through requireView.
 */
package app.ui.bindings

import android.view.View
import android.widget.TextView
import app.viewmodels.NotificationsViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.NotificationsFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

/**
 * 알림 화면의 에러 안내 텍스트 표시 여부를 ViewModel 상태에 맞춰 갱신한다.
 */
class NotificationErrorVisibilityCollector(
    private val fragment: NotificationsFragment,
) {

    suspend fun collect() {
        fragment.notificationsStore.stateFlow
            .asErrorVisibilityChanges()
            .collect { isErrorVisible ->
                val textView = fragment.requireView().findViewById<TextView>(R.id.textViewError)
                // GONE is used rather than INVISIBLE, so a hidden error text also gives up its
                // layout space.
                textView.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
            }
    }

    private fun Flow<NotificationsViewModel.State>.asErrorVisibilityChanges(): Flow<Boolean> {
        return PlayerFlows.lifecycleAware(map { state -> state.isErrorTextViewVisible })
    }
}
