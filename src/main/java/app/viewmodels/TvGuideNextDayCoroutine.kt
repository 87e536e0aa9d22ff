/*
 * Turns a NextDay request into a ChangeDate action for one calendar day after the view model's
 * date, carrying the channel index along. With no date set, it only logs an error.
 */
package app.viewmodels

import app.viewmodels.ChannelListViewModel as TvGuideViewModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger
import java.util.Calendar

suspend fun FlowCollector<TvGuideViewModel.Action>.TvGuideNextDayCoroutine(
    viewModel: TvGuideViewModel,
    action: TvGuideViewModel.Action.NextDay
) {
    viewModel.state.date?.let { date ->
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        // Calendar.add rolls over the month and year, so 31 December becomes 1 January.
        calendar.add(Calendar.DATE, 1)
        emit(TvGuideViewModel.Action.ChangeDate(calendar.time, currentChannelIndex = action.currentChannelIndex))
    } ?: Logger.e("Next day requested but date is null")
}
