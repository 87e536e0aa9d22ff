/*
 * Contract for objects exposing their key as a boxed Long.
 */
package app.player2;

public interface LongKeyProvider {
    Long getKey();
}
