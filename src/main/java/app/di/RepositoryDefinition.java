package app.di;

import app.data.repository.ChannelRepository;

/**
 * Lazy lookup of ChannelRepository. It resolves against the captured scope only when b() is
 * called.
 */
public final class RepositoryDefinition extends yc.i_2 implements xc.a_2 {
    public final xe.a_2 scope;

    public RepositoryDefinition(xe.a_2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object b() {
        return (ChannelRepository) this.scope.a(yc.o_2.a(ChannelRepository.class), null, null);
    }
}
