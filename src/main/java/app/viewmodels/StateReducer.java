/*
 * Three-argument suspend lambda used as the operation for FlowKt.scan. It receives the accumulated
 * state and the next mutation and returns reduce(mutation, state), swapping the argument order to
 * match reduce's signature. For example, from state S0, mutation M1 gives reduce(M1, S0) = S1, and
 * the next mutation M2 then gives reduce(M2, S1).
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$4", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class StateReducer extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object mutation;
    public Object state;
    public final ReactorViewModel viewModel;

    public StateReducer(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object stateValue, Object mutationValue, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        StateReducer reducer = new StateReducer(reactorViewModel, completion);
        // scan passes the accumulator first, so this is the previous state.
        reducer.state = stateValue;
        reducer.mutation = mutationValue;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Object currentMutation = reducer.mutation;
        return reactorViewModel.reduce(currentMutation, reducer.state);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return viewModel.reduce(mutation, state);
    }
}
