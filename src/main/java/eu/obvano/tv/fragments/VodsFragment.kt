/*
 * Shows the Vods screen: the fragment inflates its layout, takes the nested rows fragment, and
 * then starts seven coroutines on the view lifecycle scope, each given this fragment to bind one
 * part of the UI. The rows fragment is assigned before any of them or the click listener can use
 * it.
 */
package eu.obvano.tv.fragments

import app.device.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.RecommendationClickListener2
import app.ui.bindings.VodsBindUiCoroutine
import app.ui.bindings.VodsBindUiCoroutine2
import app.ui.bindings.bindRefresh
import app.ui.bindings.VodsBindUiJob
import app.ui.bindings.VodsBindUiJob2
import app.ui.bindings.VodsErrorVisibilityCollector
import app.ui.bindings.VodsFragmentArgs
import app.ui.bindings.VodsProgressBinder
import app.viewmodels.VodRecommendationViewModel as VodsViewModel

class VodsFragment : BaseAnalyticsFragment() {
    /**
     * Despite the name, this holds the lazy navigation-argument delegate for VodsFragmentArgs; the
     * view model is service.
     */
    val viewModel = navArgs<VodsFragmentArgs>()
    /**
     * Koin resolves this on first read, whether through service or getService.
     */
    val service: VodsViewModel by lazy { getViewModel() }
    lateinit var rowsFragment: RowsFragment
    override fun getScreenInfo(): Screen = Screen.VodScreen
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_vods, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the layout has no RowsFragment under this id; the lateinit must be
        // set here before the code below uses it.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment
        // Each block runs only while the view is at least started and is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsBindUiJob(this@VodsFragment).run() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsBindUiJob2(this@VodsFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsErrorVisibilityCollector.collect(this@VodsFragment) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsProgressBinder(this@VodsFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsBindUiCoroutine(this@VodsFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { VodsBindUiCoroutine2(this@VodsFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindRefresh() }
        rowsFragment.setOnItemViewClickedListener(RecommendationClickListener2(this@VodsFragment))
    }
    class RowsFragment : BaseRowsFragment()
    // Accessors used by the fragment's coroutine bodies.
    companion object {
        /**
         * Gives code outside the class access to the lazily created view model.
         */
        fun getService(fragment: VodsFragment): VodsViewModel = fragment.service
        /**
         * Returns null when no activity is attached; otherwise looks up the controller of the
         * navHostFragment view, which throws if that view has none.
         */
        @JvmStatic
        fun findNavController(fragment: VodsFragment): NavController? = fragment.run { activity?.findNavController(R.id.navHostFragment) }
    }
}
