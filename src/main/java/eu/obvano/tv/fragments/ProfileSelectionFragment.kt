/*
 * Shows the profile-picker screen: the layout holds a child RowsFragment whose one horizontal row
 * of profile cards is fed by a diffing adapter. Once the view exists, five collector jobs start on
 * the view lifecycle and run only while the screen is started; they bind rows, UI and progress
 * state into this fragment and its rowsFragment. Card clicks go to ProfileSelectionClickListener.
 * When the navigation arguments say the screen is not dismissable, the back press is redirected to
 * an exit confirmation.
 */
package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.leanback.widget.BaseGridView
import app.device.Screen
import app.device.SessionManager
import app.player2.DiffObjectAdapter
import app.player2.ProfileDiffCallback
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.ProfileExitConfirmation
import app.ui.bindings.ProfileProgressJob
import app.ui.bindings.ProfileSelectionArgs
import app.ui.bindings.ProfileSelectionBindUi
import app.ui.bindings.ProfileSelectionBindingJob
import app.ui.bindings.ProfileSelectionClickListener
import app.ui.bindings.ProfileSelectionRowsCollector
import app.ui.bindings.ProfileSelectionUiBinder
import app.ui.presenters.ProfilePresenter2
import app.viewmodels.ProfileViewModel as ProfileSelectionViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.player.PlayerFlows

class ProfileSelectionFragment : BaseAnalyticsFragment() {
    /**
     * Reads the arguments bundle on first access and throws IllegalStateException if the fragment
     * was created without arguments.
     */
    val navArgs by androidx.navigation.NavArgsLazy(ProfileSelectionArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Resolved once, on first access, from the container PlayerFlows returns for this fragment.
     */
    val profileService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PlayerFlows.containerOf(this).get(SessionManager::class, null, null) as SessionManager
    }
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, ProfileSelectionViewModel::class, null) as ProfileSelectionViewModel
    }

    companion object {
        /**
         * Gives outside code access to the fragment's lazily created view model, creating it on
         * first call.
         */
        fun getViewModel(fragment: ProfileSelectionFragment): ProfileSelectionViewModel = fragment.viewModel
    }

    override fun getScreenInfo(): Screen = Screen.ProfileSelectionScreen

    /**
     * Set in onViewCreated, so any access before then throws UninitializedPropertyAccessException.
     */
    lateinit var rowsFragment: RowsFragment

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child comes from the inflated layout; a different fragment type under this id fails
        // here with ClassCastException.
        rowsFragment = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

        // The jobs run on the view lifecycle scope, so they pause while the screen is stopped and
        // are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ProfileSelectionRowsCollector(this, null))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ProfileSelectionUiBinder(this, null))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ProfileSelectionBindUi(this, null))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ProfileProgressJob(this, null))

        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ProfileSelectionBindingJob(this, null))

        rowsFragment.setOnItemViewClickedListener(ProfileSelectionClickListener(this@ProfileSelectionFragment))

        // Registered with viewLifecycleOwner, so the callback is removed together with the view
        // and is not added again on the same view.
        if (!navArgs.isDismissable) {
            val onBackPressedCallback =
                    ProfileExitConfirmation(this)

            requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    onBackPressed = { onBackPressedCallback.invoke(this) }
            )

        }
    }

    class RowsFragment : RowsSupportFragment() {
        /**
         * Requests are tied to this fragment's lifecycle, so image loads stop with it.
         */
        private val glide by lazy { Glide.with(this) }
        /**
         * Holds the profile cards; the diff callback lets list updates change only the cards that
         * differ.
         */
        val cardAdapter by lazy {
            DiffObjectAdapter(ProfilePresenter2(glide), ProfileDiffCallback.INSTANCE)
        }
        /**
         * One ListRow wrapping cardAdapter, so every profile shares a single horizontal row.
         */
        private val rowAdapter by lazy {
            val presenter = ProfileRowPresenter(this)
            val adapter = ArrayObjectAdapter(presenter)
            adapter.setItems(listOf(ListRow(cardAdapter)), null)
            adapter
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Set in onCreate so the adapter is in place before the grid view is built.
            adapter = rowAdapter
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            // Every view the base class inflates takes its attributes from DetailFragmentStyle
            // through this wrapped inflater.
            val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.DetailFragmentStyle)
            @Suppress("NAME_SHADOWING")
            val inflater = inflater.cloneInContext(contextThemeWrapper)
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Keep the focused row at a fixed offset instead of snapping to the grid edges.
            verticalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
            // At 55 percent, the focused row sits just below the vertical middle of the grid.
            verticalGridView.setWindowAlignmentOffsetPercent(55f)
        }
    }
}
