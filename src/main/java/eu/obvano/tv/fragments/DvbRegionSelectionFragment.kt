package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.m_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import app.device.Screen
import j1.k_2
import j1.l_2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.bindings.BaseGuidedStepFragment
import app.ui.bindings.DvbRegionBindingJob
import app.ui.bindings.DvbRegionErrorCollector
import app.ui.bindings.DvbRegionSelectionCollector
import ui.DvbRegionSelectionFragmentArgs
import viewmodels.DvbRegionSelectionViewModel

class DvbRegionSelectionFragment : BaseGuidedStepFragment() {

    private val navArgs by navArgs<DvbRegionSelectionFragmentArgs>()

    /**
     * The view model is created with the DVB type from the navigation arguments, so each type gets
     * its own instance.
     */
    private val regionRepository by viewModel<DvbRegionSelectionViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(navArgs.dvbType)
    }

    private val theme = Screen.DvbRegionSelectionScreen

    override fun getScreenInfo(): Screen = theme

    override fun P0(): m_2 {
        return object: BaseGuidedStepFragment.ThemedActionsStylist(requireContext()) {
            override fun m(viewType: Int): Int {
                return when (viewType) {
                    TYPE_SECTION_HEADER -> R.layout.guided_item_divider
                    TYPE_PROCESSING_ITEM -> R.layout.guided_item_processing
                    else -> super.m(viewType)
                }
            }

            /**
             * Negative action ids mark special rows: -2 draws a section divider and -3 a
             * processing row; all other ids use the default layout.
             */
            override fun d(action: l_2?): Int {
                return when (action?.a) {
                    -2L -> TYPE_SECTION_HEADER
                    -3L -> TYPE_PROCESSING_ITEM
                    else -> super.d(action)
                }
            }
        }
    }

    override fun Q0(savedInstanceState: Bundle?): k_2.a_2 {
        // Only the four known DVB types get a readable name; any other value gives a null title.
        val tvTypeDescription = when (navArgs.dvbType) {
            "TYPE_DVB_C" -> "DVB-C"
            "TYPE_DVB_S" -> "DVB-S"
            "TYPE_DVB_T" -> "DVB-T"
            "TYPE_DVB_T2" -> "DVB-T2"
            else -> null
        }
        val title = tvTypeDescription?.let { getString(R.string.label_select_dvb_region, it) }
        return k_2.a_2(title, null, null, null)
    }
    /**
     * A null action and id -1 both send a null region, meaning no region is chosen.
     */
    override fun S0(action: l_2?) {
        // An action with id -1 selects no region.
        val selectedRegionId =
            if (action == null || action.a == -1L)
                null
            else
                action.a
        lifecycleScope.h {
            regionRepository.actions.send(DvbRegionSelectionViewModel.Action.SelectRegion(selectedRegionId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.h(DvbRegionBindingJob(this))
        lifecycleScope.h(DvbRegionErrorCollector(this))
        lifecycleScope.h(DvbRegionSelectionCollector(this))

        // Initialize is sent after the collectors are launched, so they are already collecting
        // when the view model first responds.
        lifecycleScope.h {
            with (regionRepository) {
                actions.send(DvbRegionSelectionViewModel.Action.Initialize)
            }
        }
    }

    companion object {
        /**
         * These view types must differ from the stylist's built-in view types, or the layout
         * choice in m would use the wrong row.
         */
        private const val TYPE_SECTION_HEADER = 3
        private const val TYPE_PROCESSING_ITEM = 4
    }
}
