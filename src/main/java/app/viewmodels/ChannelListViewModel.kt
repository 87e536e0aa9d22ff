/*
 * Drives the TV guide screen as a reactor. emitAction can swap some actions for helper-built flows
 * of actions, and its output is filtered on the repositories' cache flags. handleAction turns each
 * action into a flow of mutations, and reduce folds every mutation into an immutable ViewState.
 * Loading a date emits Clear, then ShowLoading, then either SetData or SetError. Errors sent into
 * the actions2 channel come out through errorFlow.
 */
package app.viewmodels

import app.data.repository.ChannelRepository
import app.data.repository.EventRepository
import app.data.repository.getChannelGridModel
import app.data.repository.hasNextChannels
import app.data.repository.hasNextDay
import app.data.repository.hasPreviousChannels
import app.data.repository.hasPreviousDay
import app.data.repository.isCached
import timber.log.Timber as Logger
import app.model.TvGuideModel
import app.player2.Revisioned
import eu.obvano.tv.player.asFlow
import eu.obvano.tv.player.update
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import java.util.Date

/**
 * The base class starts from ViewState() and runs on the given dispatcher. The repositories are
 * public so helpers that receive this view model can reach them.
 */
class ChannelListViewModel(
    val channelRepository: ChannelRepository,
    val eventRepository: EventRepository,
    defaultDispatcher: CoroutineDispatcher
) : ReactorViewModel<ChannelListViewModel.Action, ChannelListViewModel.Mutation, ChannelListViewModel.ViewState>(
    ViewState(),
    defaultDispatcher
) {
    // The guide pages through channels 20 at a time, as its next/previous-channels handlers do.
    private val maxChannels = 20

    // The guide's channel pages read their events through this view model's event repository.
    private suspend fun ChannelRepository.getChannelGridModel(
        date: Date?, currentChannelId: Long, currentChannelIndex: Int, channelsCount: Int
    ) = getChannelGridModel(eventRepository, date, currentChannelId, currentChannelIndex, channelsCount)

    /**
     * Count-only variant, used when no channel anchor is known, reading events through the same
     * event repository.
     */
    private suspend fun ChannelRepository.getChannelGridModel(date: Date?, numberOfChannels: Int) =
        getChannelGridModel(eventRepository, date, numberOfChannels)

    /**
     * Reset only emits Refresh, and ChangeDate does its own load. Channel paging is handed to
     * helpers, and any other action is logged and yields no mutations.
     */
    override fun handleAction(action: Action): Flow<Mutation> = when (action) {
        is Action.Reset -> flow {
            emit(Mutation.Refresh)
        }
        is Action.ChangeDate -> flow {
            // Clear runs first so a load-more indicator left over from an earlier request is
            // hidden.
            emit(Mutation.Clear)

            try {
                // ShowLoading picks between the full progress bar and the load-more indicator,
                // depending on whether a model is already shown.
                emit(Mutation.ShowLoading)

                // The anchored query runs only when both currentChannelId and currentChannelIndex
                // are set. ChangeDate(date, 42L, 3) passes 42 and 3 to it, while ChangeDate(date),
                // or one with only an id, falls back to the count-only query.
                val model = action.currentChannelId?.let { currentChannelId ->
                    action.currentChannelIndex?.let {
                        channelRepository.getChannelGridModel(
                            date = action.date,
                            currentChannelId = currentChannelId,
                            currentChannelIndex = it,
                            channelsCount = maxChannels
                        )
                    }
                } ?: channelRepository.getChannelGridModel(
                    date = action.date,
                    numberOfChannels = maxChannels
                )

                // The four paging flags are read from the repositories only after the grid has
                // been loaded.
                emit(
                    Mutation.SetData(
                        model = model,
                        hasNextChannels = channelRepository.hasNextChannels(),
                        hasPreviousChannels = channelRepository.hasPreviousChannels(),
                        hasNextDay = eventRepository.hasNextDay(),
                        hasPreviousDay = eventRepository.hasPreviousDay()
                    )
                )
            } catch (t: Throwable) {
                // A failure in the load or in the flag reads becomes SetError instead of ending
                // the flow, so the screen can show the error text.
                emit(Mutation.SetError(t))
            }
        }
        is Action.NextChannels -> flow { tvGuideMutate(this, actions2, channelRepository, eventRepository) { state.model.value } }
        is Action.PreviousChannels -> flow { tvGuideMutate(this@ChannelListViewModel) }
        else -> {
            Logger.w("Action $action not handled in mutate()")
            emptyFlow()
        }
    }

    /**
     * Each branch copies the state and changes only the fields it lists, so untouched flags keep
     * their earlier values. The when covers every Mutation subtype.
     */
    override fun reduce(mutation: Mutation, state: ViewState): ViewState {
        return when (mutation) {
            is Mutation.Refresh -> {
                // Drops the shown model but leaves every flag and visibility field as it was.
                state.copy(model = state.model.update(null))
            }
            is Mutation.Clear -> {
                state.copy(
                    isLoadingMoreIndicatorVisible = false
                )
            }
            is Mutation.ShowLoading -> {
                // On a first load the model is null, so the progress bar shows and load-more stays
                // hidden. On a later load it is the reverse. Any earlier error is cleared either
                // way.
                val hasData = state.model.value != null
                state.copy(
                    error = null,
                    isErrorTextViewVisible = false,
                    isLoadingMoreIndicatorVisible = hasData,
                    isNoChannelsTextViewVisible = false,
                    isProgressBarVisible = !hasData
                )
            }
            is Mutation.SetData -> {
                // The date becomes the midpoint of the model's range: from 0 ms and to 86,400,000
                // ms give 43,200,000 ms. A null model sets the date to null and leaves the
                // no-channels text hidden.
                state.copy(
                    date = mutation.model?.let { Date((it.from.time + it.to.time) / 2) },
                    hasPreviousChannels = mutation.hasPreviousChannels,
                    hasNextChannels = mutation.hasNextChannels,
                    hasPreviousDay = mutation.hasPreviousDay,
                    hasNextDay = mutation.hasNextDay,
                    isLoadingMoreIndicatorVisible = false,
                    isNoChannelsTextViewVisible = mutation.model?.channels?.isEmpty() ?: false,
                    isProgressBarVisible = false,
                    model = state.model.update(mutation.model)
                )
            }
            is Mutation.SetError -> {
                // Model and date are kept, so the error text appears over whatever was already
                // shown.
                state.copy(
                    error = mutation.throwable,
                    isErrorTextViewVisible = true,
                    isLoadingMoreIndicatorVisible = false,
                    isProgressBarVisible = false
                )
            }
        }
    }

    /**
     * Whatever is sent here comes out of errorFlow. NextChannels passes this channel to its
     * helper.
     */
    val actions2 = Channel<Throwable>()
    val errorFlow: Flow<Throwable> = actions2.asFlow()

    /**
     * NextDay, PreviousDay and Reset are replaced by flows built from helpers, and every other
     * action passes through unchanged.
     */
    override fun emitAction(action: Action): Flow<Action> = when (action) {
        is Action.NextDay -> flow {
            val coroutine = flow { TvGuideNextDayCoroutine(this@ChannelListViewModel, action) }
            emitAll(coroutine)
        }
        is Action.PreviousDay -> flow {
            val coroutine = previousDay(action)
            emitAll(coroutine)
        }
        is Action.Reset -> flow {
            val coroutine = flow { TvGuideTransformAction(this) }
            emitAll(coroutine)
        }
        else -> flowOf(action)
    }.filter {
        // Drops an action only when the channel repository is cached and the event repository is
        // not. Cached/uncached drops, while uncached/anything and cached/cached pass.
        !channelRepository.isCached || eventRepository.isCached
    }

    /**
     * PreviousDay and NextDay carry the focused channel's index. ChangeDate without both anchor
     * fields loads by count only.
     */
    sealed class Action {
        object Reset : Action()
        data class ChangeDate(
            val date: Date?,
            val currentChannelId: Long? = null,
            val currentChannelIndex: Int? = null
        ) : Action()
        data class PreviousDay(val currentChannelIndex: Int) : Action()
        data class NextDay(val currentChannelIndex: Int) : Action()
        object PreviousChannels : Action()
        object NextChannels : Action()
    }

    /**
     * All flags start false and the model starts as Revisioned(1, null), so the first ShowLoading
     * takes the full progress-bar path.
     */
    data class ViewState(
        val date: Date? = null,
        val error: Throwable? = null,
        val hasNextChannels: Boolean = false,
        val hasNextDay: Boolean = false,
        val hasPreviousChannels: Boolean = false,
        val hasPreviousDay: Boolean = false,
        val isErrorTextViewVisible: Boolean = false,
        val isLoadingMoreIndicatorVisible: Boolean = false,
        val isNoChannelsTextViewVisible: Boolean = false,
        val isProgressBarVisible: Boolean = false,
        val model: Revisioned<TvGuideModel?> = Revisioned(1, null)
    )

    sealed class Mutation {
        object Clear : Mutation()
        object Refresh : Mutation()
        data class SetData(
            val model: TvGuideModel?,
            val hasNextChannels: Boolean,
            val hasNextDay: Boolean,
            val hasPreviousChannels: Boolean,
            val hasPreviousDay: Boolean
        ) : Mutation()
        /**
         * The throwable is nullable, though ChangeDate always passes the one it caught.
         */
        data class SetError(val throwable: Throwable?) : Mutation()
        object ShowLoading : Mutation()
    }
}
