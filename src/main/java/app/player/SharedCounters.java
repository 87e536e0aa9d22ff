/*
 * Holds one mutable static int that every caller shares and may overwrite.
 */
package app.player;

public final class SharedCounters {
    public static int value;
}
