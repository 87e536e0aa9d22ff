/*
 * Runs the search screen: the outer fragment wires focus handling on its BrowseFrameLayout, hooks
 * a nested leanback search fragment to a result provider, and launches collectors that bind that
 * fragment to this one. Query text flows from SupportFragment, which is its own
 * SearchSupportFragment provider, through resultProvider to searchResultProvider, which sends
 * Search actions to the view model. SupportFragment owns the results adapter, an image request
 * manager, an ExoPlayer and a row presenter built in onCreate and dropped in onDestroy, and it
 * pauses and restores playback across stop and start.
 */
package eu.obvano.tv.fragments

import app.player2.DiffObjectAdapter
import app.player2.HeaderAwareDiffCallback
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.Row
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.SearchRecommendationClickListener
import app.ui.bindings.bindUi2
import app.ui.bindings.bindingJob
import app.ui.bindings.errorTextCollector
import app.ui.bindings.noResultsBinder
import app.ui.bindings.progressBinding
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.ui.bindings.logEvent
import app.device.Screen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.presenters.GridPresenter
import app.ui.presenters.RecordingsRowPresenter
import org.apache.commons.lang3.reflect.FieldUtils as FieldAccess
import app.viewmodels.RecommendationViewModel2

class SearchFragment: BaseAnalyticsFragment() {

    lateinit var supportFragment: SupportFragment
    override fun getScreenInfo(): Screen = Screen.SearchScreen

    /**
     * Resolved on each access; null while the fragment has no activity.
     */
    private val navController: NavController?
        get() = activity?.findNavController(R.id.navHostFragment)


    internal val viewModel: RecommendationViewModel2 by viewModel<RecommendationViewModel2>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    // Views looked up by id, kept until the fragment's view is destroyed.
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Caches each found view by id; a missing view or id returns null without caching, so later
     * calls retry.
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
     * Cleared so a recreated view never gets views from the old one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    // Moves focus to the speech orb when an empty results grid would receive it.
    private val childFocusListener = object : BrowseFrameLayout.OnChildFocusListener {
        override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean = false
        override fun onRequestChildFocus(child: View?, focused: View?) {
            // An empty grid has no item to hold focus, so focus is moved to the speech orb
            // instead.
            if (focused is VerticalGridView && focused.childCount == 0) {
                view?.findViewById<View>(R.id.lb_search_bar_speech_orb)?.requestFocus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val browseFrameLayout: BrowseFrameLayout = findCachedView(R.id.searchBrowseFrameLayout) as BrowseFrameLayout
        browseFrameLayout.onChildFocusListener =
            childFocusListener

        // Same id as above, so this lookup is served from the cache and returns the same layout.
        val browseFrameLayout2: BrowseFrameLayout = findCachedView(R.id.searchBrowseFrameLayout) as BrowseFrameLayout
        browseFrameLayout2.onFocusSearchListener =
            focusSearchListener

        // SupportFragment forwards query callbacks to resultProvider and answers false until it is
        // set.
        supportFragment = childFragmentManager.findFragmentById(R.id.supportFragment) as SupportFragment

        supportFragment.resultProvider = searchResultProvider

        // Each collector runs only while the view lifecycle is at least started and is cancelled
        // with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { supportFragment.bindUi2(this@SearchFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { errorTextCollector(this@SearchFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { supportFragment.bindingJob(this@SearchFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { supportFragment.progressBinding(this@SearchFragment) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted { supportFragment.noResultsBinder(this@SearchFragment) }

        supportFragment.setOnItemViewClickedListener(SearchRecommendationClickListener(this))
    }

    /**
     * Sends search queries to the view model; submitted queries are also logged to analytics.
     */
    private val searchResultProvider = object : SearchSupportFragment.SearchResultProvider {
        // SupportFragment supplies the adapter itself and forwards only the query callbacks here,
        // so this method is not reached through it.
        override fun getResultsAdapter(): ObjectAdapter {
            throw UnsupportedOperationException()
        }
        override fun onQueryTextChange(newValue: String?): Boolean {
            // Every text change sends a Search action; a null query becomes an empty string, and
            // the send runs in the fragment's own scope, resuming once it is started.
            lifecycleScope.launchWhenStarted { viewModel.actions.send(RecommendationViewModel2.Action.Search(newValue ?: "")) }
            return true
        }
        override fun onQueryTextSubmit(valueToSubmit: String?): Boolean {
            val searchTerm: String = valueToSubmit ?: ""
            // profiles_id is added only when the current profile is not null; with no profile the
            // event carries just search_term.
            analytics.logEvent("search") {
                param("search_term", searchTerm)
                profileModel.value.profile?.also { profile -> param("profiles_id", profile.id) }
            }
            lifecycleScope.launchWhenStarted { viewModel.actions.send(RecommendationViewModel2.Action.Search(valueToSubmit ?: "")) }
            return true
        }
    }

    // Moves focus between the speech orb and the search text editor.
    private val focusSearchListener =
        BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
            when {
                // Right from the orb goes to the text editor and left from the editor back to the
                // orb; if the target is missing, focus stays put, and null leaves any other move
                // to the default focus search.
                focused.id == R.id.lb_search_bar_speech_orb && direction == View.FOCUS_RIGHT ->
                    view?.findViewById<View>(R.id.lb_search_text_editor) ?: focused

                focused.id == R.id.lb_search_text_editor && direction == View.FOCUS_LEFT ->
                    view?.findViewById<View>(R.id.lb_search_bar_speech_orb) ?: focused
                else -> null
            }
        }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: SearchFragment): RecommendationViewModel2 = fragment.viewModel

        @JvmStatic
        fun getNavController(fragment: SearchFragment): NavController? = fragment.navController
    }

    /**
     * Acts as its own SearchSupportFragment result provider so it can hand out its own adapter
     * while forwarding queries.
     */
    class SupportFragment : SearchSupportFragment(),
        SearchSupportFragment.SearchResultProvider
    {

        var resultProvider: SearchSupportFragment.SearchResultProvider? = null

        // With no resultProvider set, both query callbacks return false.
        override fun onQueryTextChange(newQuery: String?): Boolean = resultProvider?.onQueryTextChange(newQuery) ?: false

        override fun onQueryTextSubmit(s: String?): Boolean = resultProvider?.onQueryTextSubmit(s) ?: false

        internal var adapter: DiffObjectAdapter<Row>? = null
        private var scope: RequestManager? = null
        private var player: SimpleExoPlayer? = null
        private var trackSelector: DefaultTrackSelector? = null
        // playWhenReady saved in onStop and restored in onStart; it starts false, so the first
        // start does not begin playback.
        private var wasPlaying = false
        internal var searchViewModel: RecordingsRowPresenter? = null


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            this.scope = Glide.with(this)
            this.trackSelector = get<DefaultTrackSelector>()
            val context = requireContext()
            // trackSelector is resolved first because the builder needs it; the row presenter then
            // shares this player and selector with the request manager.
            this.player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                .setTrackSelector(trackSelector!!)
                .build()
            this.searchViewModel = get<RecordingsRowPresenter> { parametersOf(scope!!, player, trackSelector) }
            val presenter = get<GridPresenter> { parametersOf(scope!!) }
            this.adapter = DiffObjectAdapter(presenter, HeaderAwareDiffCallback.INSTANCE)
            // The field is written by name through reflection with forced access; if the library
            // has no field of that name, the write throws.
            if (Build.VERSION.SDK_INT < 23) {
                // Turns off automatic speech recognition below API 23.
                FieldAccess.writeField(this, "mAutoStartRecognition", false, true)
            }
            setSearchResultProvider(this)
        }

        override fun onDestroy() {
            super.onDestroy()
            // The player is released and every field is then nulled, so getResultsAdapter must not
            // be called after this.
            player?.release()
            player = null
            trackSelector = null
            searchViewModel = null
            adapter = null
        }

        override fun onStart() {
            super.onStart()
            player?.playWhenReady = wasPlaying
        }

        override fun onStop() {
            super.onStop()
            // Remember whether playback was wanted, then pause; for example, playing at stop means
            // playback resumes at the next start.
            wasPlaying = player?.playWhenReady ?: false
            player?.playWhenReady = false
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            if (Build.VERSION.SDK_INT < 23) {
                // Below API 23 clicking the speech orb does nothing.
                view.findViewById<SearchOrbView>(R.id.lb_search_bar_speech_orb).setOnOrbClickedListener(null)
            }
        }

        override fun getResultsAdapter(): ObjectAdapter {
            // Only valid between onCreate and onDestroy; outside that range adapter is null and
            // this throws.
            return adapter!!
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
