/*
 * Shared single instance that supplies a MessageFactoryResult: the constructor wraps a
 * MessageFactory in d1_2 and Providers.wrap, and the raw get forwards to that provider.
 */
package app.script;

import com.google.android.gms.internal.measurement.d1_2;

import lazy.Providers;

public final class LazyMessages implements ValueProvider
{
    public static final LazyMessages INSTANCE = new LazyMessages();
    public final ValueProvider<MessageFactoryResult> provider;
    
    public LazyMessages() {
        this.provider = Providers.wrap(new d1_2<>(new MessageFactory()));
    }
    
    @Override
    public final Object get() {
        return this.provider.get();
    }
}
