/*
 * Contract for objects exposing their id as a boxed Long.
 */
package app.player2;

public interface LongIdProvider {
    Long getId();
}
