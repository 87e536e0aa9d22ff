/*
 * Shows the home screen's recommendation rows in a child RowsFragment, with a
 * RecommendationViewModel supplied by Koin. onViewCreated finds the child fragment, launches
 * several collectors that bind the UI, errors, error visibility and progress, and attaches the
 * item click listener. The companion exposes the view model and the navigation controller to code
 * outside the class, including a Java click listener.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.device.Screen
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.ErrorVisibilityCollector
import app.ui.bindings.HomeBindUiCoroutine
import app.ui.bindings.HomeBindUiJob
import app.ui.bindings.HomeErrorBindUiCoroutine
import app.ui.bindings.HomeItemClickListener
import app.ui.bindings.HomeProgressCollector
import app.ui.bindings.HomeUiBinder
import app.ui.bindings.onBindUi
import app.viewmodels.RecommendationViewModel
import br.umtelecom.playtv.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseAnalyticsFragment() {

    lateinit var rowsFragment: RowsFragment

    internal val viewModel: RecommendationViewModel by viewModel()

    override fun getScreenInfo() = Screen.HomeScreen

    /**
     * Uses the activity's navHostFragment; this returns null when the fragment is not attached to
     * an activity.
     */
    private fun findNavController(): NavController? =
        activity?.findNavController(R.id.navHostFragment)

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must host a RowsFragment with id rowsFragment, or the cast throws.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // The collectors receive this fragment, so they can read viewModel and rowsFragment, which
        // is why rowsFragment is assigned first.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HomeBindUiCoroutine(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HomeErrorBindUiCoroutine(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ErrorVisibilityCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HomeProgressCollector(this, null))
        // These collectors run in the view lifecycle's scope, so they end when the view is
        // destroyed and each run of onViewCreated starts a fresh set.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { onBindUi() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HomeUiBinder(this, null))
        // Clicks are handled outside this class, with the fragment passed in for access to its
        // view model and navigation.
        rowsFragment.setOnItemViewClickedListener(HomeItemClickListener(this))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(HomeBindUiJob(this, null))
    }
    //endregion

    companion object {
        /**
         * Gives code outside the class access to the view model.
         */
        internal fun getViewModel(fragment: HomeFragment): RecommendationViewModel = fragment.viewModel

        /** The activity-level nav controller of [fragment], for the Java click listener. */
        @JvmStatic
        fun findNavController(fragment: HomeFragment): NavController? = fragment.findNavController()
    }

    class RowsFragment : BaseRowsFragment() {

        /**
         * Adds no content of its own; the rows come from the collectors started in the parent.
         */
        override fun setupContent() = Unit
    }
}
