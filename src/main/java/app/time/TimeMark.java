/*
 * Abstract point in time whose subclasses report elapsed time as a double.
 */
package app.time;

public abstract class TimeMark {
    public abstract double elapsedNow();
}
