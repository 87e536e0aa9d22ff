/*
 * Shared single instance that supplies ScriptValueFlags: the constructor wraps a FlagsFactory in
 * d1_2 and then Providers.wrap, and get forwards each call to that provider.
 */
package app.script;

import com.google.android.gms.internal.measurement.d1_2;

import lazy.Providers;

public final class LazyFlags implements ValueProvider<ScriptValueFlags>
{
    public static final LazyFlags INSTANCE = new LazyFlags();
    public final ValueProvider<ScriptValueFlags> provider;
    
    public LazyFlags() {
        this.provider = Providers.wrap(new d1_2<>(new FlagsFactory()));
    }
    
    @Override
    public final ScriptValueFlags get() {
        return this.provider.get();
    }
}
