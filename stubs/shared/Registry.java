// Stand-in: a library registry; declarations only.
package shared;

public final class Registry {
}
