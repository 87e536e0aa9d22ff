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
import app.viewmodels.RecommendationViewModel
import br.umtelecom.playtv.R
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseAnalyticsFragment() {

    private lateinit var rowsFragment: RowsFragment

    private val viewModel: RecommendationViewModel by viewModel()

    override fun getScreenInfo() = Screen.HomeScreen

    /**
     * Looks up the activity-level nav host, so navigation targets the main graph rather than a
     * child one; null once detached from the activity.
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

        // Cast fails if the layout hosts any other fragment type under this id.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        lifecycleScope.launchWhenStarted { viewModel.uiState.collectLatest { onUiState(it) } }
        lifecycleScope.launchWhenStarted { viewModel.errorUiState.collectLatest { onErrorUiState(it) } }
        lifecycleScope.launchWhenStarted { viewModel.isError.collectLatest { setErrorVisibility(it) } }
        lifecycleScope.launchWhenStarted { viewModel.isRefreshing.collectLatest { setProgressVisibility(it) } }
        // These collectors start with the view lifecycle's owner scope being the fragment's, so
        // each run of onViewCreated adds another set while the fragment lives.
        lifecycleScope.launchWhenStarted { onBindUi() }
        lifecycleScope.launchWhenStarted { onErrorBindUi() }
        // Navigation is skipped silently when no activity is attached.
        lifecycleScope.launchWhenStarted { viewModel.navigationEvents.collectLatest { findNavController()?.navigate(it) } }

        rowsFragment.setOnItemViewClickedListener { _, item, _, _ -> viewModel.onItemClicked(item) }
    }
    //endregion

    class RowsFragment : BaseRowsFragment() {

        override fun setupContent() = Unit
    }
}
