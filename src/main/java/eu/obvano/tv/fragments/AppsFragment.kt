/*
 * Runs the apps screen on the same outer-plus-nested-rows pattern. After the view is created it
 * wires app clicks and launches seven independent view-scoped coroutines that bind rows, errors,
 * empty state and progress from the view model. The analytics screen reported depends on the view
 * model's isFreeVod flag.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import app.device.Screen
import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import app.ui.bindings.AppItemClickListener
import app.ui.bindings.AppsBindJob
import app.ui.bindings.AppsBindUiJob
import app.ui.bindings.AppsErrorBinder
import app.ui.bindings.AppsNoDataObserver
import app.ui.bindings.AppsProgressBinding
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.ErrorTextVisibilityCollector
import app.ui.bindings.bindUi
import app.ui.presenters.AppPresenter
import app.viewmodels.AppsViewModel
import br.umtelecom.playtv.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The apps section: the installed apps the service allows, one row per category; a click launches one. */
class AppsFragment : BaseAnalyticsFragment() {

    /**
     * Koin supplies the view model, created lazily and shared by the binders through this field or
     * the companion accessor.
     */
    internal val viewModel: AppsViewModel by viewModel()

    lateinit var rowsFragment: RowsFragment

    /**
     * Example: isFreeVod true reports AppsAndGamesScreen, false reports MyAppsScreen.
     */
    override fun getScreenInfo(): Screen = if (viewModel.isFreeVod) Screen.AppsAndGamesScreen else Screen.MyAppsScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the layout's rowsFragment slot holds any other fragment type.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment
        rowsFragment.setOnItemViewClickedListener(AppItemClickListener(this))
        // Separate coroutines let each collector suspend on its own flow; all start when the view
        // reaches STARTED, pause below it and are cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { bindUi() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AppsBindJob(this@AppsFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AppsBindUiJob(this@AppsFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AppsErrorBinder(this@AppsFragment)() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { ErrorTextVisibilityCollector(this@AppsFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AppsNoDataObserver(this@AppsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { AppsProgressBinding(this@AppsFragment)() }
    }

    /** One row of app cards (of [rowsPresenter]) per category. */
    class RowsFragment : RowsSupportFragment() {
        /**
         * Created only on first access of value; the row adapter below does not read it.
         */
        val rowsPresenter = lazy { AppPresenter() }

        /**
         * Every row is drawn by the one ListRowPresenter, so each row handed to this adapter must
         * be a ListRow.
         */
        val rowsAdapter = lazy { DiffObjectAdapter<Row>(ListRowPresenter(), HeaderAwareDiffCallback.INSTANCE) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Reading value here creates the adapter before the rows fragment builds its views.
            adapter = rowsAdapter.value
        }
    }

    companion object {
        /**
         * JvmStatic gives Java callers static access to the fragment's view model.
         */
        @JvmStatic
        fun getViewModel(fragment: AppsFragment): AppsViewModel = fragment.viewModel
    }
}
