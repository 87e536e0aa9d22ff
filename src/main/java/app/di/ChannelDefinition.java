package app.di;

import app.data.repository.CustomerRepository;
import app.data.repository.RecordingRepository;
import app.viewmodels.RecordingsViewModel;

/**
 * Despite its name, this definition builds a RecordingsViewModel from the customer and recording
 * repositories.
 */
public final class ChannelDefinition extends yc.i_2 implements xc.p_2 {
    public static final ChannelDefinition INSTANCE = new ChannelDefinition();

    public ChannelDefinition() {
        super(2);
    }

    @Override
    public final Object j(final Object obj, final Object obj2) {
        final xe.a_2 viewModel = (xe.a_2) obj;
        final ve.a_2 it = (ve.a_2) obj2;
        q3.e_2.j(viewModel, "$receiver");
        q3.e_2.j(it, "it");
        RecordingsViewModel recordingsViewModel;
        // Passes hd.m0_2.a, like the other view-model definitions in this package.
        recordingsViewModel = new RecordingsViewModel((CustomerRepository) viewModel.a(yc.o_2.a(CustomerRepository.class), null, null), (RecordingRepository) viewModel.a(yc.o_2.a(RecordingRepository.class), null, null), hd.m0_2.a);
        return recordingsViewModel;
    }
}
