/*
 * Adds a TV guide transform that turns a PreviousDay action into a ChangeDate action for the day
 * before the shown date, carrying the current channel index along.
 */
package app.viewmodels

import app.viewmodels.ChannelListViewModel as TvGuideViewModel
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber as Logger

/**
 * Emits a date change to the day before the currently shown date.
 */
fun TvGuideViewModel.previousDay(action: TvGuideViewModel.Action.PreviousDay): Flow<TvGuideViewModel.Action> = flow {
    val date = state.date
    if (date != null) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar rolls over month and year, so the first of a month becomes the last day of the
        // previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        emit(TvGuideViewModel.Action.ChangeDate(calendar.time, currentChannelIndex = action.currentChannelIndex))
    } else {
        // No ChangeDate is emitted here, so the flow completes empty.
        Logger.d("Previous day requested but date is null")
    }
}
