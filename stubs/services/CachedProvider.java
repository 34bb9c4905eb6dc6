// Stand-in: a provider; declarations only.
package services;

public interface CachedProvider extends Provider {
}
