/*
 * Completion step of the state pipeline. onCompletion calls it with the completion cause as the
 * first argument, which is null when the flow ends normally and the throwable otherwise. It stores
 * that value on a fresh instance, touches the view model only through getClass and returns Unit,
 * so it emits nothing and does not rethrow here.
 */
package app.viewmodels;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "eu.obvano.tv.viewmodels.ReactorViewModel$6", f = "ReactorViewModel.kt", l = {}, m = "invokeSuspend")
public final class CompletionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ReactorViewModel viewModel;

    public CompletionHandler(ReactorViewModel reactorViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = reactorViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Continuation completion = (Continuation) continuation;
        ReactorViewModel reactorViewModel = viewModel;
        CompletionHandler handler = new CompletionHandler(reactorViewModel, completion);
        // Holds the completion cause; nothing reads it afterwards.
        handler.value = obj;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Fails with NullPointerException only if the view model reference is null.
        reactorViewModel.getClass();
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReactorViewModel reactorViewModel = viewModel;
        CompletionHandler handler = new CompletionHandler(reactorViewModel, completion);
        handler.value = obj;
        return (Continuation<Unit>) (Continuation) handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only when resumed with a failed result; otherwise returns Unit.
        ResultKt.throwOnFailure(obj);
        viewModel.getClass();
        return Unit.INSTANCE;
    }
}
