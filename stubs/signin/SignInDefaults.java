// Stand-in: sign-in option defaults; declarations only.
package signin;

public final class SignInDefaults {
    public static final Object DEFAULT = new Object();
}
