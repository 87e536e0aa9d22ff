/*
 * Base view model for a one-way data flow. Callers send actions into a channel; each action passes
 * through emitAction and the subclass's handleAction to yield mutations. reduce folds each
 * mutation into the previous state, and the resulting states are exposed as a StateFlow collected
 * in the view model scope. The constructor wires the whole chain once, so subclasses supply only
 * handleAction and reduce, and read the current value through getState.
 */
package app.viewmodels;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.ViewModelKt;
import kotlin.LazyKt;
import kotlin.Lazy;
import eu.obvano.tv.player.PlayerFlows;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModel;

public abstract class ReactorViewModel<Action, Mutation, State> extends ViewModel {
    /**
     * Capacity -2 is the library's default buffered capacity; with SUSPEND a sender waits rather
     * than dropping an action when the buffer is full, and receiveAsFlow hands each action to one
     * collector only.
     */
    public final Channel<Action> actions = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    public final Lazy initialList;
    public final Lazy listState;

    public final StateFlow<State> stateFlow;

    /**
     * Maps one action to its mutations; it runs upstream of flowOn, so it runs on the compute
     * dispatcher.
     */
    public abstract Flow<Mutation> handleAction(Action action);

    /**
     * Returns the next state from a mutation and the previous state, and is called once per
     * mutation in arrival order.
     */
    public abstract State reduce(Mutation mutation, State previousState);

    public ReactorViewModel(State initialState, CoroutineDispatcher compute) {
        this.initialList = LazyKt.lazy(new ListInitializer(initialState));
        // Hands out the list held by initialList
        final class ListStateInitializer extends Lambda implements Function0 {
            public ListStateInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return (List) ReactorViewModel.this.initialList.getValue();
            }
        }
        this.listState = LazyKt.lazy(new ListStateInitializer());

        // actions -> emitAction -> handleAction -> single-value mutation flows
        Flow stateFlow = PlayerFlows.flatMap(
                PlayerFlows.flatMap(
                        PlayerFlows.flatMap(
                                FlowKt.receiveAsFlow(actions),
                                new ActionCollector(this, null)
                        ),
                        new MutationCollector(this, null) /* handleAction(it) */
                ),
                new ActionEmitter(this, null)
        );
        {
            // Fold mutations into states with reduce and run the chain on the given dispatcher
            StateReducer stateReducer = new StateReducer(this, null);
            // scan first emits initialState and then one state per mutation; drop(1) removes that
            // first emission because stateIn already starts from initialState. For example, with
            // mutations M1 and M2, scan gives S0, S1, S2, and after drop only S1, S2 remain.
            Flow flow1 = PlayerFlows.flatMap(PlayerFlows.drop(FlowKt.scan(stateFlow, initialState, stateReducer), 1),
                    new MutationEmitter(this, null));
            CompletionHandler completionHandler = new CompletionHandler(this, null);
            // flowOn moves everything upstream, including handleAction and reduce, onto compute;
            // onCompletion passes the completion cause to CompletionHandler.
            Flow flow2 = PlayerFlows.flowOn(FlowKt.onCompletion(flow1, (c, t, k) -> completionHandler.invoke(t, k)), compute);
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

            SharingStarted sharingStarted = SharingStarted.Companion.getEagerly();
            BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
            // Eagerly starts collecting in viewModelScope at once, so actions are processed even
            // with no subscriber; collection stops when the view model is cleared.
            this.stateFlow = FlowKt.stateIn(flow2, coroutineScope, sharingStarted, initialState);
        }
    }

    /**
     * Gives the latest reduced state, or initialState until a first mutation has been reduced.
     */
    public final State getState() {
        return stateFlow.getValue();
    }

    /**
     * Wraps the action in a single-value flow; subclasses may override this.
     *
     * @param action the action taken from the actions channel
     * @return action flow
     */
    public Flow<Action> emitAction(final Action action) {
        return FlowKt.flowOf(action);
    }
}
