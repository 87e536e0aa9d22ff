package app.ui.bindings

import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import app.player2.DiffObjectAdapter
import app.viewmodels.RecordingsViewModel
import eu.obvano.tv.fragments.RecordingsFragment
import kotlinx.coroutines.coroutineScope

/*
 * Names the recordings screen's binders use for RecordingsFragment's members, and the binders
 * RecordingsFragment.onViewCreated starts on its rows fragment, each while the screen is started.
 */

internal fun RecordingsFragment.getViewModel(): RecordingsViewModel = viewModel

/** The rows: the report header and one row per recordings row. */
internal val RecordingsFragment.RowsFragment.rowsAdapter: DiffObjectAdapter<Row>? get() = adapter

/** The cards' presenter. */
internal val RecordingsFragment.RowsFragment.presenter: PresenterSelector? get() = viewModel

suspend fun RecordingsFragment.RowsFragment.bindUi(fragment: RecordingsFragment) = RecordingsBindUi(fragment).bindUi()

/** Reloads on each refresh event. */
suspend fun RecordingsFragment.RowsFragment.bindUiJob(fragment: RecordingsFragment) = RecordingsBindUiJob(fragment).bindUi()

/** The error text. */
suspend fun RecordingsFragment.RowsFragment.errorVisibilityCollector(fragment: RecordingsFragment) = RecordingsBindUiJob2(fragment).invokeSuspend()

suspend fun RecordingsFragment.RowsFragment.errorVisibilityCollector2(fragment: RecordingsFragment) = ErrorVisibilityCollector2(fragment).invoke()

/** The first load. */
suspend fun RecordingsFragment.RowsFragment.refreshCoroutine(fragment: RecordingsFragment) = coroutineScope { RecordingsRefreshCoroutine(fragment).invoke(this) }

suspend fun RecordingsFragment.RowsFragment.progressCollector(fragment: RecordingsFragment) = RecordingsProgressCollector(fragment).collect()

/** The "no recordings" text. */
suspend fun RecordingsFragment.RowsFragment.uiCollector(fragment: RecordingsFragment) = RecordingsUiCollector(fragment).invoke()
