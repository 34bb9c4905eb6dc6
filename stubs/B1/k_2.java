// Stand-in: a string helper: appends the parts to the builder and returns the text.
package B1;

public final class k_2 {
    public static String o(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
