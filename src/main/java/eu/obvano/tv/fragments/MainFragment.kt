/*
 * Hosts a side menu (a MainMenuFragment child) beside a navigation host inside a
 * BrowseFrameLayout, and expands or collapses that menu according to which of two frame layouts
 * takes focus. Left and right key presses are redirected between the menu and the content root by
 * the focus-search listener. The child-focus listener then calls setMenuExpanded, which animates
 * the menu and header widths with ValueAnimators stored on the menu fragment and toggles the grid
 * presenter's expanded flag. menuFocused is the shared state: setMenuExpanded writes it and the
 * focus search reads it. Several coroutine blocks receive this fragment and run whenever the view
 * lifecycle is at least started.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.bindings.GridSelectionCollector
import app.ui.bindings.MainBackPressHandler
import app.ui.bindings.MainBindUiCoroutine
import app.ui.bindings.MainErrorTextBinder
import app.ui.bindings.MainErrorVisibilityJob
import app.ui.bindings.MainMenuAnimationListener
import app.ui.bindings.MainMenuNavigationListener
import app.ui.bindings.MainMenuWidthAnimator
import app.ui.bindings.MainNavigationBinder
import app.ui.bindings.MainProgressBindUiCollector
import app.ui.bindings.MainRowSelectedListener
import app.ui.bindings.MainSectionsCollector
import br.umtelecom.playtv.R
import app.device.SessionManager
import app.player2.SelectedIndexHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodels.ChannelSectionsViewModel
import timber.log.Timber

class MainFragment(val mainFragmentInteractor: SelectedIndexHolder) : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_main, container, false)

    /**
     * Whether the menu is currently expanded; setMenuExpanded returns early while it already
     * equals the requested state, and focus search uses it to pick the direction to jump.
     */
    @JvmField var menuFocused = false
    /**
     * The frame layout that last received focus through childFocusListener, used so that repeated
     * focus moves inside the same layout are ignored; it is cleared in onDestroyView so no view is
     * held after destruction.
     */
    private var focusedChild: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit properties are assigned here, so setMenuExpanded and anything else that
        // reads them may only run after this point.
        menuFragment = childFragmentManager.findFragmentById(R.id.menuFragment) as MainMenuFragment
        navController = (childFragmentManager.findFragmentById(R.id.menuNavHostFragment) as NavHostFragment).navController
        requireView().findViewById<BrowseFrameLayout>(R.id.browseFrameLayout).setOnChildFocusListener(childFocusListener)
        requireView().findViewById<BrowseFrameLayout>(R.id.browseFrameLayout).setOnFocusSearchListener(focusSearchListener)
        // Each block is tied to the view lifecycle: it is suspended while the view is below
        // started and cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainErrorTextBinder(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainErrorVisibilityJob(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainProgressBindUiCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainSectionsCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainNavigationBinder(this, null))
        // Sections are not loaded yet and the session has a token but is not initialized
        val state = mainViewModel.getState()
        // If any of the three conditions fails, for example when sections are already loaded on
        // returning to this view, no load coroutine is started.
        if (state.sections == null && mainConfig.token != null && !mainConfig.initialized) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(MainBindUiCoroutine(this, null))
        }

        // Each change of the grid's active section is reported to this fragment; the call replaces
        // any listener set before.
        menuFragment.getGridFragment.getSectionState.setListener(MainMenuNavigationListener(this))
        // A card clicked (not each selection, which the grid also reports while it lays out) closes the menu.
        menuFragment.getGridFragment.setOnItemViewClickedListener { card, item, rowCard, row -> MainRowSelectedListener(this).onItemSelected(card, item, rowCard, row) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(GridSelectionCollector(this, null))
        // The callback is registered with viewLifecycleOwner, so it is removed when the view is
        // destroyed; the handler receives the callback object itself.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { MainBackPressHandler(this@MainFragment).invoke(this) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so that it does not outlive the destroyed view.
        focusedChild = null
    }

    override fun onResume() {
        super.onResume()
        // Collapses the menu at once (duration 0). The focus request that follows reaches
        // childFocusListener, but because menuFocused is already false, setMenuExpanded returns
        // without doing anything.
        setMenuExpanded(false, false)
        requireView().findViewById<FrameLayout>(R.id.frameLayoutRoot).requestFocus()
    }

    fun setMenuExpanded(expanded: Boolean, animate: Boolean = true) {
        // No-op when the state is unchanged, so repeated focus events do not restart the
        // animators.
        if (menuFocused == expanded) return
        menuFocused = expanded
        // Cancels any running animators first, so that two animators never drive the same widths
        // at once.
        menuFragment.getMenuWidthAnimator()?.cancel()
        menuFragment.getMenuHeadersWidthAnimator()?.cancel()

        // Expanding takes 200 ms and collapsing takes 100 ms; with a duration of 0 the animator
        // jumps straight to its end value.
        val duration = when {
            !animate -> 0L
            expanded -> 200L
            else -> 100L
        }
        // Runs between the fixed collapsed and expanded widths. If the state is reversed
        // mid-animation, the new animator therefore starts from the full end width, not from the
        // width it had reached.
        val menuWidthAnimator = ValueAnimator.ofInt(
            if (expanded) menuFragment.getCollapsedMenuWidth else menuFragment.getExpandedMenuWidth,
            if (expanded) menuFragment.getExpandedMenuWidth else menuFragment.getCollapsedMenuWidth
        ).apply {
            this.duration = duration
            addUpdateListener(MainMenuAnimationListener(menuFragment, duration))
            start()
        }
        // Stored on the menu fragment so that the next call can cancel it.
        menuFragment.setMenuWidthAnimator(menuWidthAnimator)
        val menuHeadersWidthAnimator = ValueAnimator.ofInt(
            if (expanded) menuFragment.getCollapsedHeadersWidth else menuFragment.getExpandedHeadersWidth,
            if (expanded) menuFragment.getExpandedHeadersWidth else menuFragment.getCollapsedHeadersWidth
        ).apply {
            this.duration = duration
            addUpdateListener(MainMenuWidthAnimator(menuFragment, duration))
            start()
        }
        menuFragment.setHeadersWidthAnimator(menuHeadersWidthAnimator)

        // Collapse or expand the grid fragment
        with (menuFragment.getGridFragment) {
            // Only a real change is written. The scroll runnable is posted to the grid's view, so
            // it runs later on the UI thread; nothing is posted while that view is null.
            if (getSectionPresenter.expanded != expanded) {
                getSectionPresenter.expanded = expanded
                view?.post(ScrollToFirstRunnable(this))
            }
        }
    }

    lateinit var menuFragment: MainMenuFragment
    lateinit var navController: NavController

    val mainConfig: SessionManager by inject()
    val mainViewModel: ChannelSectionsViewModel by viewModel()

    companion object {
        // Gives outside code access to the view model; the first access creates it through the
        // viewModel delegate.
        fun getViewModel(fragment: MainFragment): ChannelSectionsViewModel = fragment.mainViewModel
    }

    private val childFocusListener: BrowseFrameLayout.OnChildFocusListener = object : BrowseFrameLayout.OnChildFocusListener {
        /**
         * Called when a descendant view is about to gain focus.
         */
        override fun onRequestChildFocus(child: View?, focused: View?) {
            // Repeated focus requests for the child that already owns focus change nothing.
            if (child == focusedChild) return
            when (child) {
                requireView().findViewById<FrameLayout>(R.id.frameLayoutMenu) -> {
                    focusedChild = child
                    setMenuExpanded(expanded =  true, animate =  true)
                }
                requireView().findViewById<FrameLayout>(R.id.frameLayoutRoot) -> {
                    focusedChild = child
                    setMenuExpanded(expanded =  false, animate =  true)
                }
                else -> {
                    // An unknown child only gets logged; focusedChild and the menu state stay as
                    // they are.
                    Timber.w("Unexpected focus requested: child: $child, focused: $focused")
                }
            }
        }

        /**
         * Returning false leaves the focus search in descendants to the framework.
         */
        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            return false
        }
    }

    private val focusSearchListener: BrowseFrameLayout.OnFocusSearchListener = object : BrowseFrameLayout.OnFocusSearchListener {
        /**
         * Moves focus from the menu to the content on right and from the content to the menu on left.
         */
        override fun onFocusSearch(focused: View?, direction: Int): View? {
            // For example, with the menu expanded and FOCUS_RIGHT, the content root is returned.
            // In every other case the listener returns the focused view that was passed in.
            var result = focused
            val menu = menuFocused
            if (menu && direction == View.FOCUS_RIGHT) {
                result = requireView().findViewById<FrameLayout>(R.id.frameLayoutRoot)
            } else if (!menu && direction == View.FOCUS_LEFT) {
                result = requireView().findViewById<FrameLayout>(R.id.frameLayoutMenu)
            }
            return result
        }
    }
}
