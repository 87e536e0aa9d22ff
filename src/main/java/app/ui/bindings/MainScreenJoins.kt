package app.ui.bindings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import app.data.repository.NotificationRepository
import app.model.MainHeaderCardModel
import app.model2.Notification
import app.player2.SelectedIndexHolder
import app.viewmodels.ChannelSectionsViewModel
import dao.NotificationDao
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.fragments.MainMenuFragment
import eu.obvano.tv.fragments.bindNotificationDispatcher
import br.umtelecom.playtv.R
import kotlinx.coroutines.CoroutineScope

/*
 * Names the main screen's binders use for the members of MainFragment, MainMenuFragment and its
 * grid, and the launch shapes `Binder(fragment, null)` of the fragments (the compiled coroutine
 * lambdas took the fragment and a continuation): each returns the block that runs the binder.
 */

/** The view lookup the Kotlin synthetic view accessors stood for. */
fun Fragment.findCachedViewById(id: Int): View? = view?.findViewById(id)

val MainFragment.viewModel: ChannelSectionsViewModel get() = mainViewModel

val MainFragment.interactor: SelectedIndexHolder get() = mainFragmentInteractor

fun MainFragment.requireMenuFragment(): MainMenuFragment =
    childFragmentManager.findFragmentById(R.id.menuFragment) as MainMenuFragment

/** The session the error text visibility is checked against. */
fun MainFragment.getExpandedMainConfig() = mainConfig

/** Section ids chosen from outside (HOME key, ALL_APPS and VOD intents). */
val SelectedIndexHolder.selectedIdFlow get() = getIndex

/** Channels picked as the startup channel, to be played. */
val ChannelSectionsViewModel.channelSelections get() = eventFlow

val MainMenuFragment.gridFragment: MainMenuFragment.GridFragment get() = getGridFragment

val MainMenuFragment.GridFragment.itemAdapter: ArrayObjectAdapter get() = getItemAdapter

val MainMenuFragment.GridFragment.sectionState: MainMenuFragment.GridFragment.ActiveSectionHolder get() = getSectionState

val MainMenuFragment.GridFragment.notifications: List<Notification> get() = notificationItems

val MainMenuFragment.GridFragment.repositoryLazy: Lazy<NotificationRepository> get() = lazyOf(notificationRepository)

val MainMenuFragment.GridFragment.ActiveSectionHolder.selected: MainHeaderCardModel? get() = getActiveSectionId()

fun MainMenuFragment.GridFragment.ActiveSectionHolder.select(section: MainHeaderCardModel?) = setActiveSection(section)

/** The menu's section cards. */
fun ArrayObjectAdapter.items(): List<MainHeaderCardModel> = unmodifiableList()

fun ArrayObjectAdapter.notifyItemRangeChanged(positionStart: Int, itemCount: Int) =
    notifyArrayItemRangeChanged(positionStart, itemCount)

val NotificationRepository.localSource: NotificationDao get() = notificationDao

val NotificationRepository.dispatcher get() = ioDispatcher

fun NotificationDao.observeNotifications() = observeAll()

val Notification.read: Boolean get() = isRead

/** The data-class copy of the section card for the flags the menu updates. */
fun MainHeaderCardModel.copy(
    hasUnread: Boolean = hasNewData,
    hasOldData: Boolean = this.hasOldData
): MainHeaderCardModel = MainHeaderCardModel(hasUnread, hasOldData, id, iconResId, navDirections, titleResId)

fun MainErrorTextBinder(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainErrorTextBinder(fragment) }

fun MainErrorVisibilityJob(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainErrorVisibilityJob(fragment).run() }

fun MainProgressBindUiCollector(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainProgressBindUiCollector(fragment).invoke() }

fun MainSectionsCollector(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainSectionsCollector(fragment).run() }

fun MainNavigationBinder(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainNavigationBinder(fragment).invoke() }

fun MainBindUiCoroutine(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { MainBindUiCoroutine(fragment).invokeSuspend() }

fun GridSelectionCollector(fragment: MainFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { GridSelectionCollector(fragment).invoke() }

fun NotificationDispatcherCoroutine(fragment: MainMenuFragment.GridFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { bindNotificationDispatcher(fragment) }

/** The lambda form of a flow collector (a fun interface in later kotlinx.coroutines). */
inline fun <T> FlowCollector(crossinline block: suspend (T) -> Unit): kotlinx.coroutines.flow.FlowCollector<T> =
    object : kotlinx.coroutines.flow.FlowCollector<T> {
        override suspend fun emit(value: T) = block(value)
    }
