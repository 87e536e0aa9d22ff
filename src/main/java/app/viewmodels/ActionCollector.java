/*
 * First stage of the view model's action pipeline. This two-argument suspend lambda takes an
 * action received from the actions channel and returns the flow that the view model's emitAction
 * builds for it. create and invoke each build a fresh instance that holds the action, so the
 * template instance the pipeline receives, created with a null continuation, keeps no per-action
 * state.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$1", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class ActionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only on the fresh copies made by create and invoke; read by invokeSuspend.
    public Object action;
    public final ReactorViewModel viewModel;

    public ActionCollector(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        ActionCollector collector = new ActionCollector(reactorViewModel, completion);
        collector.action = obj;
        Unit unit = Unit.INSTANCE;
        // Checks Unit.INSTANCE, which is not a failed result, so this call does not throw.
        ResultKt.throwOnFailure(unit);
        Flow flow = reactorViewModel.emitAction(collector.action);
        return flow;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReactorViewModel reactorViewModel = viewModel;
        ActionCollector collector = new ActionCollector(reactorViewModel, completion);
        collector.action = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failed result; otherwise forwards the stored action to
        // emitAction.
        ResultKt.throwOnFailure(obj);
        Flow flow = viewModel.emitAction(action);
        return flow;
    }
}
