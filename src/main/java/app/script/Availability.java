/*
 * Contract with one boolean query, isAvailable, for implementers to answer.
 */
package app.script;

public interface Availability {
  boolean isAvailable();
}
