/*
 * Shows the logout layout and, once the fragment is started, sends LoadAction to MainViewModel
 * through its actions channel.
 */
package eu.obvano.tv.fragments

import app.device.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import br.umtelecom.playtv.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.bindings.BaseAnalyticsFragment
import app.viewmodels.MainViewModel

class LogoutFragment : BaseAnalyticsFragment() {
    private val logoutState by viewModel<MainViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_logout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The send waits until the fragment is started, because launchWhenStarted suspends the
        // coroutine while the fragment is not started.
        lifecycleScope.launchWhenStarted {
            logoutState.actions.send(MainViewModel.Action.LoadAction)
        }
    }

    override fun onStopHook() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreenInfo(): Screen = Screen.LogoutScreen
}
