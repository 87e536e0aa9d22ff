package app.di;

import app.data.repository.DeviceRepository;

/**
 * Defers resolving DeviceRepository until b() is called, rather than when this object is created.
 */
public final class LazyDeviceConfig extends yc.i_2 implements xc.a_2 {
    public final xe.a_2 scope;

    public LazyDeviceConfig(xe.a_2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object b() {
        // Each call to b() performs a new lookup in the captured scope.
        Object object = this.scope.a(yc.o_2.a((Class) DeviceRepository.class), null, null);
        return (DeviceRepository) object;
    }

}
