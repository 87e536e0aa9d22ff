/*
 * Script function named isAndroid through the super constructor; call ignores both its scope and
 * its arguments and always returns ScriptValue.TRUE.
 */
package app.script;

import java.util.List;

import runtime.Scope;

public final class IsAndroidFunction extends CategoryDetailViewModel {

    public IsAndroidFunction() {
        super("isAndroid");
    }

    @Override
    public final ScriptValue call(final Scope scope, final List<ScriptValue> arguments) {
        return ScriptValue.TRUE;
    }
}
