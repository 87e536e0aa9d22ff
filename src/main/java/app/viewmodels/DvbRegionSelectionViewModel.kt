/*
 * Holds the DVB region list for a device as reducer state: handleAction turns each action into a
 * mutation flow, and reduce folds each mutation into a new State copy. Region lists sit in a
 * Revisioned wrapper, and every region change goes through PlayerFlows.withValue with the current
 * wrapper. ResetRegions and Refresh work as a pair: the first saves the current list in
 * previousRegions and shows only the default selection, and the second puts that saved list back.
 * Two rendezvous channels are exposed as flows beside the reducer.
 */
package app.viewmodels

import app.data.repository.ChannelRepository
import app.data.repository.ScheduleRepository
import app.model.RegionSelection
import app.player2.Revisioned
import eu.obvano.data.model.Device
import eu.obvano.tv.player.PlayerFlows
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DvbRegionSelectionViewModel(
    val dvbNetwork: String,
    val channelRepository: ChannelRepository,
    val deviceRepository: ScheduleRepository,
    defaultDispatcher: CoroutineDispatcher
) :
    ReactorViewModel<DvbRegionSelectionViewModel.Action, DvbRegionSelectionViewModel.Mutation, DvbRegionSelectionViewModel.State>(
        State(),
        defaultDispatcher
    ) {

    /**
     * Capacity 0 makes this a rendezvous channel, so a send suspends until something is receiving
     * from actionFlow.
     */
    val actionChannel = kotlinx.coroutines.channels.Channel<Throwable>(0)
    val actionFlow: Flow<Throwable> = PlayerFlows.receiveAsFlow(
        receiveChannel = actionChannel
    )

    /**
     * Also a rendezvous channel, and it carries untyped values, so anything reading mutationFlow
     * has to check what it gets.
     */
    val mutationChannel = kotlinx.coroutines.channels.Channel<Any>(0)
    val mutationFlow: Flow<Any> = PlayerFlows.receiveAsFlow(
        receiveChannel = mutationChannel
    )

    sealed class Action {
        object Initialize : Action()
        data class SelectRegion(val regionId: Long?) : Action()
    }

    sealed class Mutation {
        data class SetDevice(val device: Device) : Mutation()
        object ClearRegions : Mutation()
        data class SetRegions(val regions: List<RegionSelection>) : Mutation()
        object Refresh : Mutation()
        object ResetRegions : Mutation()
    }

    /**
     * Starts with no device, nothing saved and revision 1 of an empty region list.
     */
    data class State(
        val device: Device? = null,
        val previousRegions: List<RegionSelection> = emptyList(),
        val regions: Revisioned<List<RegionSelection>> = Revisioned(1, emptyList())
    )

    /**
     * Each action yields a cold flow whose block runs only when it is collected.
     */
    override fun handleAction(action: Action): Flow<Mutation> {
        return action.let { action ->
            when (action) {
                Action.Initialize -> {
                    flow(
                        { DvbRegionSelectionMutateContinuation(
                            this
                        ) }
                    )
                }

                is Action.SelectRegion -> {
                    // The action is passed on whole, with a regionId that may be null.
                    flow(
                        { mutate(
                            this@DvbRegionSelectionViewModel,
                            action
                        ) }
                    )
                }
            }
        }
    }

    override fun reduce(mutation: Mutation, state: State): State =
        mutation.let { mutation ->
            when (mutation) {
                is Mutation.SetDevice -> {
                    state.copy(device = mutation.device)
                }

                // Example: regions [A, B] become [Default] and previousRegions becomes [A, B], so
                // a later Refresh brings back [A, B].
                Mutation.ResetRegions -> {
                    state.copy(
                        previousRegions = state.regions.value,
                        regions = PlayerFlows.withValue(
                            state.regions,
                            listOf(RegionSelection.DefaultRegionSelection)
                        )
                    )
                }

                // Restores whatever ResetRegions last saved, which is the empty list if
                // ResetRegions has not run yet; previousRegions is kept, so Refresh can be
                // repeated.
                Mutation.Refresh -> {
                    state.copy(
                        regions = PlayerFlows.withValue(
                            state.regions,
                            state.previousRegions
                        )
                    )
                }

                is Mutation.SetRegions -> {
                    state.copy(
                        regions = PlayerFlows.withValue(
                            state.regions,
                            mutation.regions
                        )
                    )
                }

                // Gives regions the same value as ResetRegions but leaves previousRegions alone,
                // so a following Refresh restores the older saved list rather than the one cleared
                // here.
                Mutation.ClearRegions -> {
                    state.copy(
                        regions = PlayerFlows.withValue(
                            state.regions,
                            listOf(RegionSelection.DefaultRegionSelection)
                        )
                    )
                }
            }
        }
}
