/*
 * Shows the purchased channels or radios as a five-column grid, with the kind taken from a
 * navigation argument. A nested grid fragment owns the presenter and adapter. This fragment wires
 * them up in onViewCreated: it sets the empty-state label, starts several binders on the view's
 * lifecycle scope, passing each of them this fragment, and attaches a click listener. While the
 * fragment is resumed, a runnable on the main-thread handler sends a Refresh action to the view
 * model every minute and reposts itself. onPause removes it, which stops the loop.
 */
package eu.obvano.tv.fragments

import app.player2.DiffObjectAdapter
import app.player2.ItemDiffCallback
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import app.device.NetworkMonitor
import app.device.ProviderHolder
import app.device.Screen
import eu.obvano.data.model.ChannelType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.presenters.ChannelItemPresenter
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.ChannelClickListener
import app.ui.bindings.ChannelsBindUiCoroutine
import app.ui.bindings.ChannelsBindUiCoroutine2
import app.ui.bindings.ChannelsBindUiCoroutine3
import app.ui.bindings.ChannelsBindUiCollector
import app.ui.bindings.ChannelsErrorBindJob
import app.ui.bindings.ChannelsFragmentArgs
import app.ui.bindings.ChannelsGridObserver
import app.ui.bindings.ChannelsNoDataBinder
import app.ui.bindings.ChannelsProgressVisibilityCollector
import app.ui.bindings.GridSelectionFragment
import app.ui.bindings.invoke
import app.ui.bindings.launchWhenStarted
import app.viewmodels.MainMenuViewModel

class ChannelsFragment : BaseAnalyticsFragment() {

    private val navArgs by navArgs<ChannelsFragmentArgs>()
    /**
     * Maps the navigation string lazily, on first read. Any other value, including different
     * casing, gives null, which Refresh receives as is and which the empty-state label treats like
     * channels.
     */
    internal val channelType by lazy {
        when (navArgs.channelType) {
            "channel" -> ChannelType.Channel
            "radio" -> ChannelType.Radio
            "unknown" -> ChannelType.Unknown
            else -> null
        }
    }
    /**
     * Bound to the main looper, so the refresh runnable always runs on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single instance, so removeCallbacks in onPause can find the one posted in onResume.
     */
    internal val refreshRunnable = RefreshRunnable(this)
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var gridFragment : GridFragment
    internal val settings : NetworkMonitor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    internal val channelsViewModel : MainMenuViewModel by viewModel(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    // region Base class [GridSelectionFragment] usage
    class GridFragment : GridSelectionFragment() {
        // Built on first use, when requireContext() is valid; the colour is null if the holder has
        // no provider.
        private val presenter by lazy {
            val providerHolder: ProviderHolder by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
            ChannelItemPresenter(Glide.with(requireContext()), providerHolder.provider?.color)
        }
        private val adapter by lazy { DiffObjectAdapter(presenter, ItemDiffCallback.INSTANCE) }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The constructor takes the focus zoom factor and turns off the focus dimmer. Columns
            // and shadows are set on the same instance before it is handed to the base class.
            val gridPresenter = VerticalGridPresenter(3, false).apply {
                numberOfColumns = 5
                shadowEnabled = false
            }
            setGridPresenter(gridPresenter)
            setAdapter(adapter)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Clones the inflater with a themed context, so the inherited grid layout inflates
            // with the channels grid style instead of the surrounding theme.
            return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.ChannelsGridSupportFragmentStyle)), container, savedInstanceState)
        }
    }
    // endregion

    private val theme = Screen.ChannelsScreen

    override fun getScreenInfo(): Screen = theme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_channels, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The first refresh comes a minute after resuming, not at once; each run then reposts the
        // runnable for the next minute.
        refreshHandler.postDelayed(refreshRunnable, 60000L)
    }

    override fun onPause() {
        super.onPause()
        refreshHandler.removeCallbacks(refreshRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no child fragment has this id or it is not a GridFragment, so the inflated
        // layout must provide it.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment

        // Radio gets the radios label; Channel, Unknown and a null type all get the channels
        // label.
        requireView().findViewById<TextView>(R.id.textViewNoData).apply {
            setText(
                if (channelType == ChannelType.Radio)
                    R.string.label_no_radios_purchased
                else
                    R.string.label_no_channels_purchased
            )
        }

        // These collectors are tied to the view's lifecycle scope, so they are cancelled with
        // the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsGridObserver(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsErrorBindJob(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsBindUiCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsProgressVisibilityCollector(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsNoDataBinder(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsBindUiCoroutine(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsBindUiCoroutine2(this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(ChannelsBindUiCoroutine3(this))

        gridFragment.setOnItemViewClickedListener(ChannelClickListener(this))
    }

    internal val refreshHandler : Handler get() = handler

    // Asks the view model for fresh channels and schedules itself again a minute later.
    internal class RefreshRunnable(private val fragment: ChannelsFragment) : Runnable {
        override fun run() {
            // Uses the fragment's own lifecycle scope, not the view's. The send waits until the
            // fragment is started and is cancelled when the fragment is destroyed.
            fragment.lifecycleScope.launchWhenStarted {
                fragment.channelsViewModel.actions.send(
                    MainMenuViewModel.MainMenuAction.Refresh(channelType = fragment.channelType)
                )
            }

            // Reposted right away, whether or not the send has finished yet; only removeCallbacks
            // in onPause ends the loop.
            fragment.refreshHandler.postDelayed(this, 60000L)
        }
    }

    // Accessors used by the fragment's coroutine bodies.
    companion object {
        fun getViewModel(fragment: ChannelsFragment): MainMenuViewModel = fragment.channelsViewModel
        fun getChannelType(fragment: ChannelsFragment): ChannelType? = fragment.channelType
    }
}
