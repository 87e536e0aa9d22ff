/*
 * Emits Reset and then ChangeDate with the current time, in that order, to the action collector.
 */
package app.viewmodels

import app.viewmodels.ChannelListViewModel as TvGuideViewModel
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

suspend fun TvGuideViewModel.TvGuideTransformAction(collector: FlowCollector<TvGuideViewModel.Action>) {
    collector.emit(TvGuideViewModel.Action.Reset)
    collector.emit(TvGuideViewModel.Action.ChangeDate(Date()))
}
