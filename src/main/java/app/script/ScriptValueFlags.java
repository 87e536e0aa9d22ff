/*
 * Contract of four boolean queries: isString, isNumeric, isDefined and isTrue.
 */
package app.script;

public interface ScriptValueFlags
{
    boolean isString();
    
    boolean isNumeric();
    
    boolean isDefined();
    
    boolean isTrue();
}
