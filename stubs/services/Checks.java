// Stand-in: a library null check.
package services;

public final class Checks {
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }
}
