/*
 * Shows the recordings screen: the fragment inflates its layout, finds the nested RowsFragment
 * and, once the view exists, launches seven collectors in the view lifecycle scope that bind the
 * rows fragment to this fragment, then sets a click listener on it. Each collector runs only while
 * the view is at least started and ends with the view's lifecycle. RowsFragment adds a progress
 * row presenter for ObservableValue items. The view model is resolved lazily through Koin and
 * exposed to outside callers through the companion.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ClassPresenterSelector
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.BaseRowsFragment
import app.ui.bindings.RecordingsClickListener
import app.ui.bindings.bindUi
import app.ui.bindings.bindUiJob
import app.ui.bindings.errorVisibilityCollector
import app.ui.bindings.errorVisibilityCollector2
import app.ui.bindings.progressCollector
import app.ui.bindings.refreshCoroutine
import app.ui.bindings.uiCollector
import br.umtelecom.playtv.R
import app.device.Screen
import app.model.ObservableValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.presenters.ProgressPresenter
import app.ui.presenters.SingleItemRowPresenter
import app.viewmodels.RecordingsViewModel
import java.util.HashMap

class RecordingsFragment : BaseAnalyticsFragment() {

    lateinit var rowsFragment: RowsFragment
    override fun getScreenInfo(): Screen = Screen.RecordingsScreen


    /**
     * Created lazily by Koin on first access with this fragment as owner, so it outlives view
     * recreation while the fragment itself lives.
     */
    internal val viewModel: RecordingsViewModel by viewModel<RecordingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recordings, container, false)
    }

    // Views looked up by id, kept until the fragment's view is destroyed.
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the view with this id and caches hits; if the fragment has no view or the id is not
     * found, the non-local return yields null and nothing is stored, so a later call tries again.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) {
            view?.findViewById(id) ?: return@findCachedView null
        }
    }

    /**
     * Clearing here keeps views of a destroyed view hierarchy from being returned for the next
     * one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast fails if the layout's rowsFragment entry is not a RowsFragment.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.bindUi(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.bindUiJob(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.errorVisibilityCollector(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.errorVisibilityCollector2(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.refreshCoroutine(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.progressCollector(this@RecordingsFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { rowsFragment.uiCollector(this@RecordingsFragment) }

        rowsFragment.onItemViewClickedListener = RecordingsClickListener(this)
    }

    class RowsFragment: BaseRowsFragment() {
        override fun createPresenters(): ClassPresenterSelector {
            val presenter = super.createPresenters()
            // Items of type ObservableValue get a single-item row drawn with ProgressPresenter,
            // alongside the mappings from the base class.
            presenter.addClassPresenter(
                ObservableValue::class.java,
                SingleItemRowPresenter(ProgressPresenter())
            )
            return presenter
        }

        override fun setupContent() {}

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }

    companion object {
        const val INITIAL_POSITION = 0

        fun getViewModel(fragment: RecordingsFragment): RecordingsViewModel = fragment.viewModel
    }
}
