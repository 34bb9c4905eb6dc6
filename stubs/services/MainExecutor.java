// Stand-in: an ad SDK service part; declarations only.
package services;

public final class MainExecutor {
}
