/*
 * Generic supplier contract whose single method get returns a T.
 */
package app.script;

public interface ValueProvider<T>
{
    T get();
}
