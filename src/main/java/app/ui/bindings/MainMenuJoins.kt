/*
 * Maps the names the main menu's code reads onto MainMenuFragment, its GridFragment, the
 * notification repository and DAO, and the section cards. Most are one-line getters that forward
 * to the real member, but the repository is wrapped in an already-initialized Lazy and copy
 * rebuilds a section card from its fields.
 */
package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import app.data.repository.NotificationRepository
import app.model.MainHeaderCardModel
import app.model2.Notification
import dao.NotificationDao
import eu.obvano.tv.fragments.MainMenuFragment
import eu.obvano.tv.fragments.bindNotificationDispatcher
import kotlinx.coroutines.CoroutineScope

/*
 * Names the main menu's code uses for the members of MainMenuFragment, its section grid, the
 * notification store and the section cards.
 */

val MainMenuFragment.gridFragment: MainMenuFragment.GridFragment get() = getGridFragment

val MainMenuFragment.GridFragment.itemAdapter: ArrayObjectAdapter get() = getItemAdapter

val MainMenuFragment.GridFragment.sectionState: MainMenuFragment.GridFragment.ActiveSectionHolder get() = getSectionState

val MainMenuFragment.GridFragment.notifications: List<Notification> get() = notificationItems

/**
 * lazyOf holds the repository as read at this call, and every property read makes a new Lazy.
 */
val MainMenuFragment.GridFragment.repositoryLazy: Lazy<NotificationRepository> get() = lazyOf(notificationRepository)

val MainMenuFragment.GridFragment.ActiveSectionHolder.selected: MainHeaderCardModel? get() = getActiveSectionId()

fun MainMenuFragment.GridFragment.ActiveSectionHolder.select(section: MainHeaderCardModel?) = setActiveSection(section)

/** The menu's section cards. */
fun ArrayObjectAdapter.items(): List<MainHeaderCardModel> = unmodifiableList()

/**
 * Forwards to the adapter's range notification, so only that span of cards rebinds; for example,
 * (2, 1) refreshes just the third card.
 */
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

/**
 * Each call returns a new block, which passes the grid fragment to bindNotificationDispatcher
 * inside the launching scope.
 */
fun NotificationDispatcherCoroutine(fragment: MainMenuFragment.GridFragment, completion: Any?): suspend CoroutineScope.() -> Unit =
    { bindNotificationDispatcher(fragment) }
