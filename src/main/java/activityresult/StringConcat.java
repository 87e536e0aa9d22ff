/*
 * Appends three strings in order to a new StringBuilder and returns the builder, so callers can
 * keep appending.
 */
package activityresult;

public final class StringConcat {

  public static StringBuilder concatThree(String first, String second, String third) {
    return new StringBuilder().append(first).append(second).append(third);
  }
}
