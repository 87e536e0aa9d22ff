package app.ui.bindings

import androidx.lifecycle.LifecycleCoroutineScope
import app.player2.DiffObjectAdapter
import app.viewmodels.ChannelViewModel
import eu.obvano.tv.fragments.TvEventsFragment

/*
 * Names the programme list overlay (TvEventsFragment) and its binders use for the members of the
 * fragment and of the event adapter.
 */

fun TvEventsFragment.viewModelOf(): ChannelViewModel = viewModel

/** Shows the events, then runs the callback once the list is committed. */
fun <T> DiffObjectAdapter<T>.setItems(list: List<T>, onCommitted: Runnable) = commitList(list, onCommitted)

fun LifecycleCoroutineScope.launchWhenStarted(binder: UpdateChannelIdCoroutine) = launchWhenStarted { binder.invokeSuspend() }
