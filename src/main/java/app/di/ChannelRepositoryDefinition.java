package app.di;

import app.data.repository.SmsRepository;

/**
 * Lazy lookup of SmsRepository, deferred until b() is called.
 */
public final class ChannelRepositoryDefinition extends yc.i_2 implements xc.a_2 {
    public final xe.a_2 scope;

    public ChannelRepositoryDefinition(xe.a_2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object b() {
        return (SmsRepository) this.scope.a(yc.o_2.a(SmsRepository.class), null, null);
    }
}
