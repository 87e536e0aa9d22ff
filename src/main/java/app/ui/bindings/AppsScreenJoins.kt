package app.ui.bindings

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import app.player2.DiffObjectAdapter
import kotlinx.coroutines.channels.SendChannel

/*
 * Names the apps screen's binders use: a row's card adapter filled at once, the rows adapter's
 * list committed, an action sent to the view model's channel.
 */

internal fun ArrayObjectAdapter.bind(items: List<*>, callback: DiffCallback<*>?) = setItems(items, callback)

internal fun DiffObjectAdapter<*>.submitList(list: List<*>) = submitListEasy(list)

internal suspend fun <E> SendChannel<E>.emit(element: E) = send(element)
