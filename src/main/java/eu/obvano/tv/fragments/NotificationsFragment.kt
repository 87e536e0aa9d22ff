/*
 * Shows the notification list as a single-column grid inside a child GridFragment. The grid's
 * adapter picks a presenter by item class: date dividers, empty placeholders and notifications.
 * Once the view exists, the parent fragment looks up that child and launches five coroutines that
 * each wrap this fragment in a helper object. It also sets the grid's click listener. The
 * companion gives those helpers static access to the view model, and a way to broadcast a dismiss
 * intent for a single notification.
 */
package eu.obvano.tv.fragments

import app.player2.DiffObjectAdapter
import app.player2.MediaItemDiffCallback
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.lifecycleScope
import br.umtelecom.playtv.R
import com.bumptech.glide.Glide
import app.device.Screen
import app.model.FeedItem
import app.model2.Notification
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.presenters.NotificationGroupPresenter
import app.ui.presenters.NotificationPresenter
import app.ui.presenters.PlaceholderPresenter2
import app.ui.bindings.BaseAnalyticsFragment
import app.ui.bindings.GridSelectionFragment
import app.ui.bindings.NotificationErrorVisibilityCollector
import app.ui.bindings.NotificationsBindUiContinuation
import app.ui.bindings.NotificationsBindingJob
import app.ui.bindings.NotificationsErrorBinder
import app.ui.bindings.NotificationsItemClickListener
import app.ui.bindings.NotificationsRefreshCollector
import app.viewmodels.NotificationsViewModel

class NotificationsFragment : BaseAnalyticsFragment() {
    override fun getScreenInfo(): Screen = Screen.NotificationsScreen

    /**
     * Koin view model scoped to this fragment; helper classes reach it through
     * getNotificationsStore.
     */
    internal val notificationsStore: NotificationsViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gridFragment: GridFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must host a GridFragment under R.id.gridFragment, otherwise the cast throws.
        gridFragment = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment

        // Each block runs in its own coroutine, so a suspending helper cannot hold up the others.
        // The blocks run only while the view lifecycle is at least STARTED and are cancelled when
        // the view is destroyed. Nothing runs yet during onViewCreated, so the click listener
        // below is in place before any of them starts.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationsErrorBinder(this@NotificationsFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationErrorVisibilityCollector(this@NotificationsFragment).collect()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationsBindingJob(this@NotificationsFragment).bind()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationsBindUiContinuation(this@NotificationsFragment)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            NotificationsRefreshCollector(this@NotificationsFragment)
        }

        // Passing the fragment gives the listener access to the view model and to
        // dismissNotification.
        gridFragment.onItemViewClickedListener = NotificationsItemClickListener(this)

    }

    companion object {
        @JvmStatic
        fun getNotificationsStore(fragment: NotificationsFragment): NotificationsViewModel {
            return fragment.notificationsStore
        }

        @JvmStatic
        fun dismissNotification(fragment: NotificationsFragment, notification: Notification) {
            // The broadcast goes to a single receiving package and carries the notification's key
            // as "sbn_key". When the fragment is detached, context is null and nothing is sent.
            val notificationDismissIntent = Intent("com.android.tv.action.DISMISS_NOTIFICATION")
            notificationDismissIntent.setPackage("com.google.android.tvrecommendations")
            notificationDismissIntent.putExtra("sbn_key", notification.key)
            fragment.context?.sendBroadcast(notificationDismissIntent)
        }

        const val DEFAULT_VALUE = 0
    }

    class GridFragment : GridSelectionFragment() {
        /**
         * Lazy, so Glide binds to this child fragment's lifecycle only when the adapter is first
         * built.
         */
        val glide by lazy { Glide.with(this@GridFragment) }

        val notificationsAdapter by lazy {
            // ClassPresenterSelector matches an item's class, then its superclasses, so an item of
            // an unregistered class gets no presenter.
            val presenterSelector = ClassPresenterSelector()
            presenterSelector.addClassPresenter(FeedItem.DateDivider::class.java, NotificationGroupPresenter())
            presenterSelector.addClassPresenter(FeedItem.EmptyFeedItem::class.java, PlaceholderPresenter2())
            presenterSelector.addClassPresenter(FeedItem.Notification::class.java, NotificationPresenter(glide))
            DiffObjectAdapter(presenterSelector, MediaItemDiffCallback.INSTANCE)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Cards get shadow overlays with rounded corners whose radius comes from
            // card_corner_radius.
            val presenter = object : VerticalGridPresenter(3, false) {
                override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options {
                    val config = ShadowOverlayHelper.Options()
                    config.roundedCornerRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius))
                    return config
                }
            }
            // One column makes the grid behave as a vertical list.
            presenter.numberOfColumns = 1
            gridPresenter = presenter
            // The presenter and adapter are set in onCreate, before the grid builds its views.
            adapter = notificationsAdapter
        }

        override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
            // Wrapping the inflater in NotificationsFragmentStyle themes only the grid's views,
            // leaving the activity theme unchanged.
            return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.NotificationsFragmentStyle)), container, savedInstanceState)
        }
    }

}
