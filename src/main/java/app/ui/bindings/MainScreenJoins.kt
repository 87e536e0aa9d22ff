package app.ui.bindings

import app.player2.SelectedIndexHolder
import app.viewmodels.ChannelSectionsViewModel
import eu.obvano.tv.fragments.MainFragment
import eu.obvano.tv.fragments.MainMenuFragment
import br.umtelecom.playtv.R
import kotlinx.coroutines.CoroutineScope

/*
 * Names the main screen's binders use for the members of MainFragment and its view model, and the
 * launch shapes `Binder(fragment, null)` of the fragments (the compiled coroutine
 * lambdas took the fragment and a continuation): each returns the block that runs the binder.
 */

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
