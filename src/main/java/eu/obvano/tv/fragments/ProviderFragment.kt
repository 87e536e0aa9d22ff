/*
 * Runs the guided step where a provider is chosen or entered, using a ProviderViewModel that takes
 * requests through its actions channel. Three UI and error collectors start once the fragment is
 * started, and button clicks and the end of title editing become actions sent into that channel.
 * The default-provider button either asks for the provider list to be reloaded or clears the
 * provider through the ProviderHolder navigator, depending on a fixed flavor string. A custom
 * actions stylist gives two actions their own item layouts.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import app.device.ProviderHolder
import app.device.Screen
import app.ui.bindings.BaseGuidedStepFragment
import app.ui.bindings.ProviderBindUi as ProviderBindUiCollector
import app.ui.bindings.ProviderBindUiJob
import app.ui.bindings.ProviderErrorToast
import app.viewmodels.ProviderViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.player.PlayerFlows
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProviderFragment : BaseGuidedStepFragment() {
    /**
     * Looked up once, on first use, in the PlayerFlows container for this fragment.
     */
    internal val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PlayerFlows.containerOf(this).get(ProviderHolder::class, null, null) as ProviderHolder
    }

    internal val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, ProviderViewModel::class, null) as ProviderViewModel
    }

    override fun getScreenInfo() = Screen.ProviderSelectionScreen

    /**
     * Only the title is set; there is no description, breadcrumb or icon.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.label_provider)

        return GuidanceStylist.Guidance(
            title,
            null,
            null,
            null
        )
    }

    override fun onProvideTheme(): Int = R.style.LoginGuidedStep

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The three collectors run on the fragment's own lifecycle scope and are suspended
        // whenever it drops below STARTED.
        lifecycleScope.launchWhenStarted { ProviderBindUiJob(this@ProviderFragment).bindUi() }

        lifecycleScope.launchWhenStarted { ProviderBindUiCollector(this@ProviderFragment).invokeSuspend() }

        lifecycleScope.launchWhenStarted { ProviderErrorToast(this@ProviderFragment).collect() }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        // A null action gives a null id, which matches no branch, so nothing happens.
        when (action?.id) {
            ProviderViewModel.changeProviderAction.id -> {
                // send can suspend, so the request goes out from a coroutine rather than the click
                // callback.
                lifecycleScope.launchWhenStarted {
                    viewModel.actions.send(ProviderViewModel.ProviderAction.SaveProviderAction)
                }
            }

            ProviderViewModel.defaultProviderAction.id -> {
                // Compares a fixed flavor name with "Multivendor": on a match it asks the view
                // model to load providers, otherwise it clears the provider on the navigator.
                if ("exampletvGooglePlayStore".equals("Multivendor", ignoreCase = true)) {
                    lifecycleScope.launchWhenStarted {
                        viewModel.actions.send(ProviderViewModel.ProviderAction.LoadProvidersAction)
                    }
                } else {
                    navigator.setProvider(null)
                }
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : BaseGuidedStepFragment.ThemedActionsStylist(context) {
            // View types 1 and 2 are mapped to the divider and processing layouts in onProvideItemLayoutId()
            override fun getItemViewType(action: GuidedAction?): Int {
                return when (action?.id) {
                    ProviderViewModel.providerUrlAction.id -> 1
                    ProviderViewModel.providerNameAction.id -> 2
                    else -> super.getItemViewType(action)
                }
            }

            override fun onEditingModeChange(viewHolder: GuidedActionsStylist.ViewHolder, isSubAction: Boolean, childAddedOnPress: Boolean) {
                super.onEditingModeChange(viewHolder, isSubAction, childAddedOnPress)

                // The stylist calls this both when editing starts and when it ends; sub-actions
                // are ignored.
                if (!isSubAction) {
                    when (viewHolder?.action?.id) {
                        ProviderViewModel.providerHeaderAction.id -> {
                            lifecycleScope.launchWhenStarted {
                                // If the title view or its text is missing, an empty name is sent.
                                val providerName = viewHolder?.editableTitleView?.text?.toString() ?: ""
                                val providerNameUpdate = ProviderViewModel.ProviderAction.UpdateProviderName(providerName)

                                viewModel.actions.send(providerNameUpdate)
                            }
                        }
                    }
                }
            }

            override fun onProvideItemLayoutId(viewType: Int): Int = when (viewType) {
                1 -> R.layout.guided_item_divider
                2 -> R.layout.guided_item_processing
                else -> super.onProvideItemLayoutId(viewType)
            }

        }
    }
}
