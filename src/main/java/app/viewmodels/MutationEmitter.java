/*
 * Runs after the reducer, wrapping each value in a one-element flow with FlowKt.flowOf. Despite
 * the field name, the value it receives at this point in the chain is a state produced by the scan
 * step, so it passes reduced states through unchanged on their way to stateIn. create and invoke
 * store the value on a fresh instance.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$5", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class MutationEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object mutation;
    public final ReactorViewModel viewModel;

    public MutationEmitter(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        MutationEmitter emitter = new MutationEmitter(reactorViewModel, completion);
        emitter.mutation = obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Object value = emitter.mutation;
        // Only dereferences the view model; a null reference throws NullPointerException.
        reactorViewModel.getClass();
        return FlowKt.flowOf(value);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReactorViewModel reactorViewModel = viewModel;
        MutationEmitter emitter = new MutationEmitter(reactorViewModel, completion);
        emitter.mutation = obj;
        return (Continuation<Unit>) (Continuation) emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure, otherwise emits the stored value once.
        ResultKt.throwOnFailure(obj);
        Object value = mutation;
        viewModel.getClass();
        return FlowKt.flowOf(value);
    }
}
