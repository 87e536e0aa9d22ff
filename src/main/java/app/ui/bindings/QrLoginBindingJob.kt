/*
 * Mirrors the view model's isQrContentVisible flag onto the QR content layout, VISIBLE when true
 * and GONE otherwise.
 */
package app.ui.bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.QrLoginFragment
import eu.obvano.tv.player.distinctUntilChanged
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class QrLoginBindingJob(private val fragment: QrLoginFragment) {

    suspend fun bind() {
        // bind keeps suspending in collect while this flow emits.
        fragment.viewModelOf().stateFlow
            .map { it.isQrContentVisible }
            .distinctUntilChanged()
            .collect { visible ->
                val view: View = fragment.requireView().findViewById<android.view.View>(R.id.qrContent) as ConstraintLayout
                view.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }
}
