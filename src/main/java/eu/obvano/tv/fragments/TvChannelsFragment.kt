/*
 * Hosts the channel-list screen shown over the player, made of a category menu fragment on the
 * left and a one-column channel grid. On resume it takes focus, listens for local channel-change
 * broadcasts and starts a refresh loop that every minute asks the menu view model for new data; on
 * pause it undoes all three. After the view is created, four coroutines tied to the view lifecycle
 * bind the channel data and the UI, while helper listeners handle clicks, category changes, keys
 * and focus moves. The menu opens and closes through setMenuOpen, which animates the menu's width
 * and offset together.
 */
package eu.obvano.tv.fragments

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import br.umtelecom.playtv.R

import com.bumptech.glide.Glide

import app.device.NetworkMonitor
import app.device.ProviderHolder
import app.device.Screen

import app.ui.bindings.keyInterceptFrameLayout
import kotlinx.coroutines.flow.collect

import app.model.ChannelCardModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.player2.DiffObjectAdapter
import app.player2.ItemDiffCallback
import app.player2.LongIdProvider
import app.player2.PlayerInteractor

import app.ui.presenters.ChannelCardPresenter

import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.GridSelectionFragment
import app.ui.bindings.TvChannelsFragmentArgs
import app.ui.bindings.CategorySelectionListener
import app.ui.bindings.CategoryWidthUpdateListener
import app.ui.bindings.ChannelsBindUiCollector2
import app.ui.bindings.TvChannelCategoriesWidthAnimator
import app.ui.bindings.TvChannelsBindUi
import app.ui.bindings.TvChannelsBindUiJob
import app.ui.bindings.TvChannelsClickListener
import app.ui.bindings.TvChannelsFocusFinder
import app.ui.bindings.TvChannelsFocusListener
import app.ui.bindings.TvChannelsKeyListener
import app.ui.bindings.TvChannelsSelectedListener
import app.ui.bindings.collectChannelsLoading
import app.ui.bindings.channelId
import app.ui.bindings.collapsedOffset
import app.ui.bindings.collapsedWidth
import app.ui.bindings.expandedOffset
import app.ui.bindings.expandedWidth
import app.ui.bindings.offsetAnimator
import app.ui.bindings.widthAnimator
import app.ui.bindings.presenter
import app.ui.bindings.isExpanded
import app.ui.bindings.categoriesAdapter
import app.ui.bindings.notifyItemRangeChanged
import app.ui.bindings.trackScreenView

import app.viewmodels.MainMenuViewModel

class TvChannelsFragment(
    val playerInteractor: PlayerInteractor
) : BaseAnalyticsFragment() {
    companion object {
        private const val unusedRequestCode = 0
    }

    private lateinit var menuFragment: TvChannelCategoriesFragment
    lateinit var gridFragment: GridFragment

    var menuOpen = false

    @JvmField var focusedView: View? = null
    var selectedChannelId: Long? = null

    /**
     * Moves the highlight in the channel grid when a local broadcast reports a new channel; a
     * broadcast without a channelId extra passes 0L. It is registered only between onResume and
     * onPause.
     */
    private val channelChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "notification.channel_changed") {
                gridFragment.updateSelectedChannel(intent.getLongExtra("channelId", 0L))
            }
        }
    }

    // Asks the menu view model for fresh data every minute while the screen is resumed
    val refreshRunnable = object : Runnable {
        // The Refresh request runs in a coroutine that waits until the fragment is started. The
        // runnable then posts itself again, so it repeats every 60 seconds until onPause removes
        // it.
        override fun run() {
            lifecycleScope.launchWhenStarted {
                menuViewModel.actions.send(MainMenuViewModel.MainMenuAction.Refresh(selectedChannelId))
            }
            handler.postDelayed(this, 60000L)
        }
    }

    private val args: TvChannelsFragmentArgs by navArgs()

    val repository: NetworkMonitor by inject()

    private val preferences: SharedPreferences by inject()

    val menuViewModel: MainMenuViewModel by viewModel()

    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * It is removed from the view's callbacks in onPause, so a pending close cannot fire once the
     * screen is paused.
     */
    val navigateBackRunnable = Runnable {
        findNavController().navigateUp()
    }

    /**
     * Read lazily, because resources are only available once the fragment is attached.
     */
    val autoHideIntervalMs by lazy {
        resources.getInteger(R.integer.player_side_menus_auto_hide_interval_ms).toLong()
    }

    override fun getScreenInfo(): Screen = Screen.PlayerChannelsMenuScreen

    /**
     * Does nothing when the menu is already in the requested state, so repeated calls neither
     * restart animations nor track the screen twice. Closing tracks this screen again, and opening
     * tracks the menu's screen.
     */
    fun setMenuOpen(open: Boolean, animate: Boolean = true) {
        if (menuOpen != open) {
            menuOpen = open
            if (!open) {
                trackScreenView()
            }
            // Running animators are cancelled first, so that an animation stopped halfway does not
            // keep writing old values while the new one runs.
            menuFragment.widthAnimator?.cancel()
            menuFragment.offsetAnimator?.cancel()
            // Opening takes 200 ms and closing takes 100 ms; animate = false gives 0 ms, so the
            // end values are applied at once.
            val duration = when {
                !animate -> 0L
                open -> 200L
                else -> 100L
            }
            // The animation runs from the current state's width to the target's. For example, with
            // a collapsed width of 80 and an expanded width of 300, opening animates 80 to 300 and
            // closing animates 300 to 80. The animator is stored on the menu fragment so that the
            // next call can cancel it.
            val widthAnimator = ValueAnimator.ofInt(
                if (open) menuFragment.collapsedWidth else menuFragment.expandedWidth,
                if (open) menuFragment.expandedWidth else menuFragment.collapsedWidth
            )
            widthAnimator.duration = duration
            widthAnimator.addUpdateListener(TvChannelCategoriesWidthAnimator(menuFragment, duration))
            widthAnimator.start()
            menuFragment.widthAnimator = widthAnimator
            // The offset is animated the same way, with the same duration, so it stays in step
            // with the width.
            val offsetAnimator = ValueAnimator.ofInt(
                if (open) menuFragment.collapsedOffset else menuFragment.expandedOffset,
                if (open) menuFragment.expandedOffset else menuFragment.collapsedOffset
            )
            offsetAnimator.duration = duration
            offsetAnimator.addUpdateListener(CategoryWidthUpdateListener(menuFragment, duration))
            offsetAnimator.start()
            menuFragment.offsetAnimator = offsetAnimator
            val categoriesGrid = menuFragment.gridFragment
            // Flipping isExpanded on the category presenter does not redraw views that are already
            // bound. Every item from 0 to size is therefore notified, so each category card is
            // rebound in its new layout.
            if (categoriesGrid.presenter.isExpanded != open) {
                categoriesGrid.presenter.isExpanded = open
                val categoriesAdapter = categoriesGrid.categoriesAdapter
                categoriesAdapter.notifyItemRangeChanged(0, categoriesGrid.categoriesAdapter.size())
            }
            if (open) {
                menuFragment.trackScreenView()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tv_channels, parent, false)
    }

    /**
     * Each step here has a matching undo in onPause. The first refresh comes 60 seconds after
     * resume, not at once. The tv_channels_opened flag is saved on every resume.
     */
    override fun onResume() {
        super.onResume()
        requireView().requestFocus()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(channelChangeReceiver, IntentFilter("notification.channel_changed"))
        handler.postDelayed(refreshRunnable, 60000L)
        preferences.edit().putBoolean("tv_channels_opened", true).apply()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(channelChangeReceiver)
        requireView().removeCallbacks(navigateBackRunnable)
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * The child fragments are looked up by id and cast. A layout that holds another type at these
     * ids throws ClassCastException here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment
        // At this point the adapter may still be empty. In that case only the id is stored, and it
        // takes effect when the cards bind through channelIdProvider.
        gridFragment.updateSelectedChannel(args.channelId)
        menuFragment = childFragmentManager.findFragmentById(R.id.categoriesFragment) as TvChannelCategoriesFragment
        // Each binding runs in its own coroutine on the view lifecycle. They are paused while the
        // fragment is not started and cancelled when the view is destroyed, so none outlives its
        // views.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ChannelsBindUiCollector2(this@TvChannelsFragment).bindChannels()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            collectChannelsLoading()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            TvChannelsBindUiJob(this@TvChannelsFragment).bindUi()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            TvChannelsBindUi(this@TvChannelsFragment).invokeSuspend()
        }
        gridFragment.onItemViewClickedListener = TvChannelsClickListener(this)
        menuFragment.gridFragment.onItemViewClickedListener = TvChannelsSelectedListener(this)
        // Moving between categories refreshes the channel list for the chosen category.
        menuFragment.gridFragment.selectedCategory.listener = CategorySelectionListener(this)
        // Any key press postpones closing the screen
        keyInterceptFrameLayout.setOnKeyInterceptListener(TvChannelsKeyListener(this))
        keyInterceptFrameLayout.onChildFocusListener = TvChannelsFocusListener(this)
        // Left from the channel grid jumps into the closed menu, right from the open menu back to
        // the grid; in every other case the focus stays.
        keyInterceptFrameLayout.onFocusSearchListener = TvChannelsFocusFinder(this)
    }

    /**
     * The channel grid inside the screen. It keeps the selected channel id that card rendering
     * reads, and it redraws only the cards whose selection changes.
     */
    class GridFragment : GridSelectionFragment() {
        var selectedChannelId: Long? = null

        /**
         * The id is read on each call rather than copied, so the presenter always sees the current
         * selectedChannelId.
         */
        private val channelIdProvider = object : LongIdProvider {
            override fun getId(): Long? =
                selectedChannelId
        }

        /**
         * Built lazily, on first use by rowsAdapter. The card colour comes from the injected
         * provider and is null when no provider is set.
         */
        private val cardPresenter by lazy {
            val providerHolder: ProviderHolder by inject()
            ChannelCardPresenter(
                channelIdProvider,
                Glide.with(this),
                providerHolder.provider?.color
            )
        }

        /**
         * Items are compared with ItemDiffCallback, so list updates change only the items that
         * differ.
         */
        val rowsAdapter: DiffObjectAdapter<ChannelCardModel> by lazy {
            DiffObjectAdapter(
                cardPresenter,
                ItemDiffCallback.INSTANCE
            )
        }

        @JvmField var focusEnabled = true

        /** Set when a category is chosen, before its channels are asked for. */
        var isCategoryChanged = false

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // In Leanback's VerticalGridPresenter, the first argument is the focus zoom factor and
            // the second turns on the focus dimmer. Setting numberOfColumns = 1 makes the grid a
            // single vertical list.
            gridPresenter = object : VerticalGridPresenter(3, true) {
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options {
                    return ShadowOverlayHelper.Options().roundedCornerRadius(
                        resources.getDimensionPixelSize(R.dimen.card_corner_radius)
                    )
                }
            }.apply {
                numberOfColumns = 1
            }
            // The adapter has to be set here in onCreate, before the base class builds its views.
            adapter = rowsAdapter
        }

        /**
         * Cloning the inflater with the TvChannelsFragmentStyle theme gives the grid's views that
         * style's attributes without changing the activity theme.
         */
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
            return super.onCreateView(
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        inflater.context,
                        R.style.TvChannelsFragmentStyle
                    )
                ),
                parent,
                savedInstanceState
            )
        }

        // Redraws the previously and the newly selected channel cards
        fun updateSelectedChannel(channelId: Long?) {
            // The old index has to be found before selectedChannelId is overwritten. For ids [5,
            // 7, 9], moving the selection from 7 to 9 gives a previous index of 1 and a new index
            // of 2, and only those two cards are redrawn.
            val previousIndex = rowsAdapter.currentList.indexOfFirst { it.channelId == selectedChannelId }
            selectedChannelId = channelId
            val newIndex = rowsAdapter.currentList.indexOfFirst { it.channelId == selectedChannelId }
            // indexOfFirst returns -1 for an id that is not in the list, or for null when no card
            // has a null id; such indexes are skipped. If the old and new ids are the same, one
            // card is notified twice.
            if (previousIndex >= 0) {
                rowsAdapter.notifyItemRangeChanged(previousIndex, 1)
            }
            if (newIndex >= 0) {
                rowsAdapter.notifyItemRangeChanged(newIndex, 1)
            }
        }
    }
}
