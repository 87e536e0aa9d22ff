package app.viewmodels;

import java.util.List;
import java.util.Objects;

import channel.Channel;
import kotlinx.coroutines.channels.BufferOverflow;
import flow.ChannelAsFlow;
import flow.Flow;
import flow.JustFlow;
import flow.MutableStateFlow;
import flow.OnCompletionFlow;
import flow.ReadonlyStateFlow;
import flow.ScanFlow;
import flow.SharingStarted;
import flow.StateCollector;
import flow.StateFlow;
import channelflow.ChannelFlowOperator;
import sharing.FusedArgs;
import coroutines.ChannelFactory;
import coroutines.CoroutineScope;
import coroutines.DefaultDispatcher;
import scope.ViewModelKt;
import kotlin.LazyKt;
import core.Lazy;
import runtime.ResultKt;
import eu.obvano.tv.player.PlayerFlows;
import context.CoroutineContext;
import context.EmptyCoroutineContext;
import functions.Function0;
import lambdas.Definition;
import lifecycle.ViewModel;

/**
 * Turns actions sent to the actions channel into mutations with handleAction, folds them into
 * states with reduce, and exposes the latest state as stateFlow.
 */
public abstract class ReactorViewModel<Action, Mutation, State> extends ViewModel {
    /**
     * Capacity -2 is passed to the channel factory unchanged.
     */
    public final Channel<Action> actions = ChannelFactory.create(-2, null, null, 6);
    public final Lazy initialList;
    public final Lazy listState;

    public final StateFlow<State> stateFlow;

    public abstract Flow<Mutation> handleAction(Action action);

    public abstract State reduce(Mutation mutation, State previousState);

    public ReactorViewModel(State initialState, DefaultDispatcher compute) {
        // Lazily builds a one-element list holding the initial state.
        this.initialList = LazyKt.lazy(new ListInitializer(initialState));
        // Hands out the list held by initialList
        final class ListStateInitializer extends Definition implements Function0 {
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
                                new ChannelAsFlow(actions, true, null, 0, null, 28),
                                new ActionCollector(this, null)
                        ),
                        new MutationCollector(this, null) /* handleAction(it) */
                ),
                new ActionEmitter(this, null)
        );
        {
            // Fold mutations into states with reduce and run the chain on the given dispatcher
            StateReducer stateReducer = new StateReducer(this, null);
            // drop(1) skips the seed that ScanFlow emits first, so only states produced by reduce
            // go downstream.
            Flow flow1 = PlayerFlows.flatMap(PlayerFlows.drop(new ScanFlow(stateFlow, initialState, stateReducer), 1),
                    new MutationEmitter(this, null));
            CompletionHandler completionHandler = new CompletionHandler(this, null);
            // Everything up to here runs on the compute dispatcher.
            Flow flow2 = PlayerFlows.flowOn(new OnCompletionFlow(flow1, completionHandler), compute);
            CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(this);

            // EAGERLY starts collecting at once, before anyone observes stateFlow.
            SharingStarted sharingStarted = SharingStarted.Companion.EAGERLY;
            BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
            Objects.requireNonNull(Channel.FACTORY);
            int defaultCapacity = Channel.Companion.DEFAULT_CAPACITY;
            // Capacity is at least 1, so extraCapacity is at least 0; with a default of 64 it is
            // 63.
            int extraCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;

            // Take over the buffer settings of an upstream channel operator, if there is one
            FusedArgs fusedArgs;
            if (flow2 instanceof ChannelFlowOperator) {
                ChannelFlowOperator CFO = (ChannelFlowOperator) flow2;
                Flow flow = CFO.getUpstream();
                if (flow != null) {
                    int capacity = CFO.capacity;
                    // A positive or other explicit upstream capacity replaces the default; the
                    // special values -3, -2 and 0 fall to the branch below.
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        extraCapacity = capacity;
                    } else {
                        // The extra buffer is dropped when the overflow policy differs from
                        // SUSPEND or the capacity is 0.
                        if (CFO.onBufferOverflow != bufferOverflow || capacity == 0) extraCapacity = 0;
                    }
                    fusedArgs = new FusedArgs(flow, extraCapacity, CFO.onBufferOverflow, CFO.context);
                } else {
                    fusedArgs = new FusedArgs(flow2, extraCapacity, bufferOverflow, EmptyCoroutineContext.INSTANCE);
                }
            } else {
                fusedArgs = new FusedArgs(flow2, extraCapacity, bufferOverflow, EmptyCoroutineContext.INSTANCE);
            }

            // Holds the initial state until the first reduced state arrives.
            MutableStateFlow mutableStateFlow = new MutableStateFlow(initialState);
            // Collect the upstream into the mutable state within the view model's scope
            ResultKt.launch(coroutineScope,
                    (CoroutineContext) fusedArgs.context,
                    0,
                    new StateCollector(sharingStarted, (Flow) fusedArgs.upstream, mutableStateFlow, initialState, null),
                    2,
                    null
            );

            // Callers get a read-only view; only the collector launched above writes states.
            this.stateFlow = new ReadonlyStateFlow<State>(mutableStateFlow);
        }
    }

    /**
     * Returns the most recent state, or the initial state if nothing has been reduced yet.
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
        return new JustFlow(action);
    }
}
