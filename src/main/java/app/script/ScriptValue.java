package app.script;

import java.util.Iterator;
import java.util.List;

import runtime.Scope;

/**
 * A value in the script interpreter.
 */
public interface ScriptValue {
  /**
   * Returns a copy of this value.
   */
  ScriptValue copy();

  /**
   * Returns this value seen as a string.
   */
  String toStringValue();

  /**
   * Returns this value seen as a boolean.
   */
  Boolean toBoolean();

  /**
   * Returns this value seen as a number.
   */
  Double toNumber();

  /**
   * Returns an iterator over the values held by this value.
   */
  Iterator<ScriptValue> keyIterator();

  /**
   * Invokes the named method on this value with a list of arguments, in the given scope.
   */
  ScriptValue invoke(final String str, final Scope scope, final List<ScriptValue> list);

  /**
   * Shared singleton values. CONTINUE, BREAK and RETURN are ControlFlowValue, which
   * ScriptFunction.call treats as ending the body.
   */
  ScriptValue UNDEFINED = new DvbRegionSelectionViewModel();
  ScriptValue NULL = new ChannelCategoriesViewModel();
  ScriptValue CONTINUE = new ControlFlowValue("continue");
  ScriptValue BREAK = new ControlFlowValue("break");
  ScriptValue RETURN = new ControlFlowValue("return");
  ScriptValue TRUE = new BooleanValue(Boolean.valueOf(true));
  ScriptValue FALSE = new BooleanValue(Boolean.valueOf(false));

  /**
   * The empty string value.
   */
  ScriptValue EMPTY_STRING = new StringValue("");
}
