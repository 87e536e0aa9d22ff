/*
 * Sorts apps into four categories; no JSON name mapping is declared here.
 */
package eu.obvano.data.model;

public enum AppCategory {
    Games,
    GoogleApps,
    MyApps,
    OtherApps
}
