/*
 * Watches the login view model's state and, each time a state reports the user as logged in, pops
 * the navigation back stack to the main fragment. LoginStateFlow turns the state flow into a
 * Boolean flow by wrapping each downstream collector in LoginStateFlowCollector. bind then
 * collects the result after passing it through PlayerFlows.wrap.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package app.ui.bindings

import app.viewmodels.LoginViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.fragments.MacLoginFragment
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import support.NavigationUtils
import kotlinx.coroutines.flow.collect

class MacLoginBinder(
  private val fragment: MacLoginFragment,
) {

  suspend fun bind() {
    PlayerFlows.wrap(LoginStateFlow(upstream = fragment.viewModel.stateFlow)).collect {
      if (it) {
        // A false value does nothing here; the false argument keeps the main fragment itself on
        // the back stack.
        NavigationUtils.findNavControllerForFragment(fragment).popBackStack(
          R.id.fragment_main, false
        )
      }
    }
  }

  // Maps each login state to whether the user is logged in.
  class LoginStateFlow(
    private val upstream: Flow<LoginViewModel.LoginState>,
  ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
      // Each call to collect starts its own collection of the upstream, so every collector sees
      // the states from its own subscription.
      upstream.collect(LoginStateFlowCollector(downstream = collector))
    }

    class LoginStateFlowCollector(
      private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<LoginViewModel.LoginState> {

      override suspend fun emit(value: LoginViewModel.LoginState) {
        downstream.emit(value.isLoggedIn)
      }
    }
  }
}
