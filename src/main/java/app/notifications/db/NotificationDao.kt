/*
 * Room access to the notifications table, with reads ordered newest first. Rows with a non-null
 * system_key form the current system set: getAllCurrent reads them, deleteBefore removes only
 * those older than a date, and updateSystemNotifications syncs them against an incoming list.
 * markAllAsRead and updateSystemNotifications each read and then write inside one transaction.
 */
package app.notifications.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.model2.Notification
import java.util.Date
import flow.e_2

@Dao
abstract class NotificationDao {

	@Insert
	abstract suspend fun insert(notification: Notification)

	@Update
	abstract suspend fun update(notifications: List<Notification>)

	@Query("delete from notifications where date < :timestamp")
	abstract suspend fun deleteOlderThan(timestamp: Long)

	@Delete
	abstract suspend fun delete(notifications: List<Notification>)

	@Query("select * from notifications order by date desc")
	abstract fun observeAll(): e_2<List<Notification>>

	@Query("select * from notifications order by date desc")
	abstract suspend fun getAll(): List<Notification>

	@Query("select * from notifications where system_key is not null order by date desc")
	abstract suspend fun getAllCurrent(): List<Notification>

	@Query("delete from notifications where system_key is not null and date < :date")
	abstract suspend fun deleteBefore(date: Date)

	@Query("delete from notifications")
	abstract suspend fun deleteAll()

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	abstract suspend fun replaceAll(notifications: List<Notification>)

	/**
	 * Loads every row and writes it back with isRead set, all in one transaction; when the table
	 * is empty, nothing is written.
	 */
	@Transaction
	open suspend fun markAllAsRead() {
		val items = getAll().map { n -> n.copy(isRead = true) }
		if (items.isNotEmpty()) {
			update(items)
		}
	}

	@Transaction
	open suspend fun updateSystemNotifications(notifications: List<Notification>) {
		val oldItems = getAllCurrent()
		// Existing notifications keep their date and read state
		val newItems = notifications.map { n ->
			oldItems.firstOrNull { it.key == n.key }?.let { o -> n.copy(date = o.date, isRead = o.isRead) } ?: n
		}
		// Old keys that are missing from the incoming list are deleted; with old keys A and B and
		// incoming A and C, only B is removed.
		val deleteItems = oldItems.filter { old -> newItems.none { it.key == old.key } }
		if (deleteItems.isNotEmpty()) {
			delete(deleteItems)
		}
		// The REPLACE strategy overwrites conflicting rows instead of failing the insert.
		replaceAll(newItems)
	}
}
