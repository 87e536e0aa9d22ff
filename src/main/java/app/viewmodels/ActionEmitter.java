/*
 * Third stage of the pipeline. It takes each value coming out of the flows that handleAction
 * returns and wraps it unchanged in a one-element flow with FlowKt.flowOf, so values pass through
 * this stage exactly as they arrive. Like the other stages, create and invoke copy the argument
 * into a new instance rather than storing it on the shared template.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$3", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object action;
    public final ReactorViewModel viewModel;

    public ActionEmitter(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        ActionEmitter emitter = new ActionEmitter(reactorViewModel, completion);
        emitter.action = obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Object value = emitter.action;
        // Only dereferences the view model, so a null reference fails here with
        // NullPointerException; the result is discarded.
        reactorViewModel.getClass();
        // A one-element flow emits the action once and then completes.
        return FlowKt.flowOf(value);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReactorViewModel reactorViewModel = viewModel;
        ActionEmitter emitter = new ActionEmitter(reactorViewModel, completion);
        emitter.action = obj;
        return (Continuation<Unit>) (Continuation) emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before wrapping the stored action.
        ResultKt.throwOnFailure(obj);
        Object value = action;
        viewModel.getClass();
        return FlowKt.flowOf(value);
    }
}
