package eu.obvano.tv.fragments

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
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
import app.viewmodels.ProfileSelectionViewModel
import br.umtelecom.playtv.R
import eu.obvano.tv.player.PlayerFlows

/**
 * Screen that lists the profiles. When the navigation arguments mark it as not dismissable, Back
 * asks for exit confirmation instead of closing it.
 */
class ProfileSelectionFragment : BaseAnalyticsFragment() {
    private val navArgs by r1.e_2(ProfileSelectionArgs::class) {
        // A missing arguments bundle is a programming error, so it throws rather than falling back
        // to defaults.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private val profileService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PlayerFlows.containerOf(this).a(SessionManager::class, null, null) as SessionManager
    }
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        le.a_2.a(this, null, ProfileSelectionViewModel::class, null) as ProfileSelectionViewModel
    }

    override val screenInfo = Screen.ProfileSelectionScreen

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

        // The nested rows fragment must be looked up before the jobs below start, because they and
        // the click listener all reach it through this property.
        rowsFragment = u().H(R.id.rowsFragment) as RowsFragment

        h.b_2.g(this).h(ProfileSelectionRowsCollector(this, null))

        h.b_2.g(this).h(ProfileSelectionUiBinder(this, null))

        h.b_2.g(this).h(ProfileSelectionBindUi(this, null))

        h.b_2.g(this).h(ProfileProgressJob(this, null))

        h.b_2.g(this).h(ProfileSelectionBindingJob(this, null))

        rowsFragment.P0(ProfileSelectionClickListener(this@ProfileSelectionFragment))

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not added twice if the view is recreated.
        if (!navArgs.isDismissable) {
            val onBackPressedCallback =
                    ProfileExitConfirmation(this)

            requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    onBackPressed = onBackPressedCallback
            )

        }
    }

    /**
     * Single-row grid of profile cards. Card updates go through a diff callback, so unchanged
     * profiles keep their views.
     */
    class RowsFragment : c1.m_2() {
        private val glide by lazy { a3.b_2.g(this) }
        private val cardAdapter by lazy {
            DiffObjectAdapter(ProfilePresenter2(glide), ProfileDiffCallback)
        }
        /**
         * The row adapter wraps one row around cardAdapter. Updating cardAdapter refreshes the
         * cards without rebuilding the row.
         */
        private val rowAdapter by lazy {
            val presenter = ProfileRowPresenter(this)
            val adapter = j1.b_2(presenter)
            adapter.e(listOf(j1.s_2(cardAdapter)), null)
            adapter
        }

        override fun T(savedInstanceState: Bundle?) {
            super.T(savedInstanceState)

            M0(rowAdapter)
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            // Applies the detail style only to this fragment's views. The host theme stays
            // unchanged.
            val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.DetailFragmentStyle)
            @Suppress("NAME_SHADOWING")
            val inflater = inflater.cloneInContext(contextThemeWrapper)
            return super.onCreateView(inflater, container, savedInstanceState)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Keep the focused row at a fixed offset instead of snapping to the grid edges.
            verticalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
            // Places the focused row 55% of the way down the grid.
            verticalGridView.setWindowAlignmentOffsetPercent(55f)
        }
    }
}
