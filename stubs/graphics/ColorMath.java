// Stand-in: a library colour helper; declarations only.
package graphics;

public final class ColorMath {
    public static int compositeColors(int foreground, int background) {
        return foreground;
    }
}
