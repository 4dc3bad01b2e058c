/*
 * Checked exception carrying a badge error message and an optional cause.
 */
package app.badge;

public class BadgeException extends Exception {
    public BadgeException(String str) {
        super(str);
    }

    public BadgeException(String str, Exception exc) {
        super(str, exc);
    }
}
