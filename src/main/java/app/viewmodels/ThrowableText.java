/*
 * Appends the throwable's string form and then cgLib to sb, and returns the builder's whole
 * contents.
 */
package app.viewmodels;

public final class ThrowableText {
    public static String appendThrowable(StringBuilder sb, Throwable t, String cgLib) {
        sb.append(t);
        sb.append(cgLib);

        return sb.toString();
    }
}
