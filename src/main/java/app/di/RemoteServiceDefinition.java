package app.di;

import app.data.repository.ChannelRepository;
import app.data.repository.EventRepository;
import app.viewmodels.ChannelViewModel;

/**
 * Builds a ChannelViewModel from the channel and event repositories. ModuleDefinitions registers
 * it as a factory under ChannelViewModel.
 */
public final class RemoteServiceDefinition extends yc.i_2 implements xc.p_2 {
    public static final RemoteServiceDefinition INSTANCE = new RemoteServiceDefinition();

    public RemoteServiceDefinition() {
        super(2);
    }

    @Override
    public Object j(Object receiver, Object parameters) {
        xe.a_2 scope = (xe.a_2) receiver;
        // Both repositories are resolved without a qualifier, so only their unqualified
        // registrations are used.
        return new ChannelViewModel((ChannelRepository) scope.a(yc.o_2.a(ChannelRepository.class), null, null), (EventRepository) scope.a(yc.o_2.a(EventRepository.class), null, null), hd.m0_2.a);
    }
}
