/*
 * Koin definition lambda that creates a RecordingsViewModel from CustomerRepository and
 * RecordingRepository looked up in the receiver scope. The definition parameters are null-checked
 * but otherwise unused, and each invocation returns a new view model.
 */
package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RecordingRepository;
import app.viewmodels.RecordingsViewModel;

public final class ChannelDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ChannelDefinition INSTANCE = new ChannelDefinition();

    public ChannelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final org.koin.core.scope.Scope viewModel = (org.koin.core.scope.Scope) obj;
        final org.koin.core.parameter.DefinitionParameters it = (org.koin.core.parameter.DefinitionParameters) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$receiver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        RecordingsViewModel recordingsViewModel;
        // The view model gets the Default dispatcher, whereas the repository definitions in this
        // package pass the IO dispatcher.
        recordingsViewModel = new RecordingsViewModel((CustomerRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (RecordingRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return recordingsViewModel;
    }
}
