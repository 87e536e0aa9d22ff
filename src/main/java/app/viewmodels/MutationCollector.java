/*
 * Second stage of the pipeline. It hands each action to the subclass's handleAction and returns
 * the mutation flow that method produces. This is where a concrete view model turns one action
 * into any number of mutations. create and invoke store the action on a new instance, so
 * concurrent actions do not share a field.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$2", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class MutationCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object action;
    public final ReactorViewModel viewModel;

    public MutationCollector(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        MutationCollector collector = new MutationCollector(reactorViewModel, completion);
        // The copy, not this template, carries the action for this call.
        collector.action = obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        Object value = collector.action;
        // Returns the subclass's flow directly; any exception from handleAction propagates into
        // the pipeline.
        return reactorViewModel.handleAction(value);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReactorViewModel reactorViewModel = viewModel;
        MutationCollector collector = new MutationCollector(reactorViewModel, completion);
        collector.action = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, then asks the subclass for the stored action's
        // mutations.
        ResultKt.throwOnFailure(obj);
        return viewModel.handleAction(action);
    }
}
