/*
 * Lets the user pick a region for the DVB network type given as a navigation argument, on a
 * guided-step screen. The network string is passed to the view model as a parameter when it is
 * created. Both the initial load and each user click reach the view model as actions sent on its
 * actions channel. A custom actions stylist renders actions with ids -2 and -3 as divider and
 * processing rows. The binders started in onViewCreated each receive this fragment.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidedActionsStylist
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import app.device.Screen
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.bindings.BaseGuidedStepFragment
import app.ui.bindings.DvbRegionBindingJob
import app.ui.bindings.DvbRegionErrorCollector
import app.ui.bindings.DvbRegionSelectionCollector
import app.ui.bindings.DvbRegionSelectionFragmentArgs
import app.viewmodels.DvbRegionSelectionViewModel

class DvbRegionSelectionFragment : BaseGuidedStepFragment() {

    val navArgs by navArgs<DvbRegionSelectionFragmentArgs>()

    /**
     * Created on first access with navArgs.dvbNetwork as its parameter, so the navigation
     * arguments must be available by then.
     */
    internal val regionRepository by viewModel<DvbRegionSelectionViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(navArgs.dvbNetwork)
    }

    private val theme = Screen.DvbRegionSelectionScreen

    override fun getScreenInfo(): Screen = theme

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object: BaseGuidedStepFragment.ThemedActionsStylist(context) {
            override fun onProvideItemLayoutId(viewType: Int): Int {
                // Maps the custom view types to their layouts; every other type keeps the
                // stylist's default layout.
                return when (viewType) {
                    TYPE_SECTION_HEADER -> R.layout.guided_item_divider
                    TYPE_PROCESSING_ITEM -> R.layout.guided_item_processing
                    else -> super.onProvideItemLayoutId(viewType)
                }
            }

            override fun getItemViewType(action: GuidedAction?): Int {
                // A null action or any other id falls through to the default view type.
                return when (action?.id) {
                    -2L -> TYPE_SECTION_HEADER
                    -3L -> TYPE_PROCESSING_ITEM
                    else -> super.getItemViewType(action)
                }
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // An unlisted network string gives a null title instead of failing.
        val tvTypeDescription = when (navArgs.dvbNetwork) {
            "TYPE_DVB_C" -> "DVB-C"
            "TYPE_DVB_S" -> "DVB-S"
            "TYPE_DVB_T" -> "DVB-T"
            "TYPE_DVB_T2" -> "DVB-T2"
            else -> null
        }
        val title = tvTypeDescription?.let { getString(R.string.label_select_dvb_region, it) }
        // Only the title is set; the description, breadcrumb and icon are null.
        return GuidanceStylist.Guidance(title, null, null, null)
    }
    override fun onGuidedActionClicked(action: GuidedAction?) {
        // An action with id -1 selects no region.
        val selectedRegionId =
            if (action == null || action.id == -1L)
                null
            else
                action.id
        // The send suspends inside this coroutine, which runs only once the fragment is started.
        lifecycleScope.launchWhenStarted {
            regionRepository.actions.send(DvbRegionSelectionViewModel.Action.SelectRegion(selectedRegionId))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launchWhenStarted { DvbRegionBindingJob(this@DvbRegionSelectionFragment) }
        lifecycleScope.launchWhenStarted { DvbRegionErrorCollector(this@DvbRegionSelectionFragment).collect() }
        lifecycleScope.launchWhenStarted { DvbRegionSelectionCollector(this@DvbRegionSelectionFragment).bindUi() }

        // Initialize is sent from its own coroutine, launched after the three binding coroutines.
        lifecycleScope.launchWhenStarted {
            with (regionRepository) {
                actions.send(DvbRegionSelectionViewModel.Action.Initialize)
            }
        }
    }

    companion object {
        /**
         * Both values are used by getItemViewType and onProvideItemLayoutId, so the two mappings
         * stay in step through these constants.
         */
        private const val TYPE_SECTION_HEADER = 3
        private const val TYPE_PROCESSING_ITEM = 4
    }
}
