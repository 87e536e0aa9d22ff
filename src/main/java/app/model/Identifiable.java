/*
 * Contract for objects exposing an integer id, as SimpleSettingsActionModel does.
 */
package app.model;

public interface Identifiable {
   int getId();
}
