package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidedActionsStylist
import app.device.ProviderHolder
import app.device.Screen
import app.ui.bindings.BaseGuidedStepFragment
import app.ui.bindings.ProviderBindUiCollector
import app.ui.bindings.ProviderBindUiJob
import app.ui.bindings.ProviderErrorToast
import app.viewmodels.ProviderViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.player.PlayerFlows

/**
 * Guided step for choosing or entering the provider, driven by actions sent to ProviderViewModel.
 */
class ProviderFragment : BaseGuidedStepFragment() {
    private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PlayerFlows.containerOf(this).a(ProviderHolder::class, null, null) as ProviderHolder
    }

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        le.a_2.a(this, null, ProviderViewModel::class, null) as ProviderViewModel
    }

    override val screenInfo = Screen.ProviderSelectionScreen

    override fun onCreateGuidance(savedInstanceState: Bundle?): j1.k_2.a_2 {
        val title = getString(R.string.label_provider)

        return j1.k_2.a_2(
            title,
            null,
            null,
            null
        )
    }

    override fun U0(): Int = R.style.LoginGuidedStep

    /**
     * The UI jobs are started from onViewCreated. Their coroutine scope comes from the call on
     * each line, not from this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        h.b_2.g(this).h(ProviderBindUiJob(this, null))

        h.b_2.g(this).h(ProviderBindUiCollector(this, null))

        h.b_2.g(this).h(ProviderErrorToast(this, null))
    }

    override fun onGuidedActionClicked(action: j1.l_2?) {
        when (action?.id) {
            ProviderViewModel.changeProviderAction.id -> {
                h.b_2.g(this).h {
                    viewModel.actions.b(ProviderViewModel.ProviderAction.SaveProviderAction)
                }
            }

            ProviderViewModel.defaultProviderAction.id -> {
                // Both operands are literals, so this comparison has the same result on every run
                // and only one branch can ever execute.
                if ("exampletvGooglePlayStore".equals("Multivendor", ignoreCase = true)) {
                    h.b_2.g(this).h {
                        viewModel.actions.b(ProviderViewModel.ProviderAction.LoadProvidersAction)
                    }
                } else {
                    // Passing null to setProvider is how the default provider is chosen here.
                    navigator.setProvider(null)
                }
            }
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : BaseGuidedStepFragment.ThemedActionsStylist(y0()) {
            // View types 1 and 2 are mapped to the divider and processing layouts in m()
            override fun d(action: j1.l_2?): Int {
                return when (action?.id) {
                    ProviderViewModel.dividerAction.id -> 1
                    ProviderViewModel.providerProcessingAction.id -> 2
                    else -> super.d(action)
                }
            }

            override fun onEditingModeChange(viewHolder: GuidedActionsStylist.ViewHolder?, isSubAction: Boolean, childAddedOnPress: Boolean) {
                super.onEditingModeChange(viewHolder, isSubAction, childAddedOnPress)

                // Only top-level edits are handled. Edits in sub-actions send no update.
                if (!isSubAction) {
                    when (viewHolder?.action?.id) {
                        ProviderViewModel.providerNameAction.id -> {
                            h.b_2.g(this@ProviderFragment).h {
                                // If the editing field or its text is unavailable, an empty name
                                // is sent, so the view model must accept "" as a value.
                                val providerName = viewHolder?.y()?.text?.toString() ?: ""
                                val providerNameUpdate = ProviderViewModel.ProviderAction.UpdateProviderNameAction(providerName)

                                viewModel.actions.b(providerNameUpdate)
                            }
                        }
                    }
                }
            }

            override fun m(viewType: Int): Int = when (viewType) {
                1 -> R.layout.guided_item_divider
                2 -> R.layout.guided_item_processing
                else -> super.m(viewType)
            }

        }
    }
}
