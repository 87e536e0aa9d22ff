/*
 * Contract with one boolean query, isReady, for implementers to answer.
 */
package app.script;

public interface Readiness {
  boolean isReady();
}
