/*
 * User-defined script function that keeps parameter names, a copied list of body statements and
 * the scope it was created in. call binds arguments into a fresh child of that stored scope, runs
 * the statements in order and stops at the first ControlFlowValue; falling off the end yields
 * UNDEFINED. copy gives a function with its own lists but the same scope.
 */
package app.script;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import runtime.Scope;

public final class ScriptFunction extends CategoryDetailViewModel {
    public Scope scope;
    public final List<String> paramNames;
    public final List<ScriptValue> body;
    
    public ScriptFunction(final String str, final List<ScriptValue> list, final List<ScriptValue> list2, final Scope scope) {
        super(str);
        this.paramNames = new ArrayList<String>();
        this.scope = scope;
        if (!list.isEmpty()) {
            final Iterator<ScriptValue> iterator = list.iterator();
            while (iterator.hasNext()) {
                this.paramNames.add(iterator.next().toStringValue());
            }
        }
        this.body = new ArrayList<ScriptValue>(list2);
    }

    public ScriptFunction(final ScriptFunction other) {
        super(other.name);
        this.paramNames = new ArrayList<String>(other.paramNames.size());
        this.paramNames.addAll(other.paramNames);
        this.body = new ArrayList<ScriptValue>(other.body.size());
        this.body.addAll(other.body);
        this.scope = other.scope;
    }
    
    @Override
    public final ScriptValue call(final Scope scope, final List<ScriptValue> list) {
        // Locals hang off the stored scope, not the caller's, so the body sees the variables of
        // its defining scope.
        final Scope local = this.scope.createChild();
        for (int i = 0; i < this.paramNames.size(); ++i) {
            if (i < list.size()) {
                // Arguments are evaluated in the caller's scope: with parameters (a, b) and one
                // argument x, a gets the value of x and b gets UNDEFINED; extra arguments are
                // never evaluated.
                local.assign(this.paramNames.get(i), scope.evaluate(list.get(i)));
            }
            else {
                local.assign(this.paramNames.get(i), ScriptValue.UNDEFINED);
            }
        }
        for (final ScriptValue statement : this.body) {
            ScriptValue result = local.evaluate(statement);
            // A result of this kind is evaluated once more.
            if (result instanceof NavigationKt) {
                result = local.evaluate(result);
            }
            // BREAK and CONTINUE are ControlFlowValue instances too, so they also end the call
            // here, just as RETURN does.
            if (result instanceof ControlFlowValue) {
                return ((ControlFlowValue)result).value;
            }
        }
        return ScriptValue.UNDEFINED;
    }
    
    @Override
    public final ScriptValue copy() {
        return new ScriptFunction(this);
    }
}
