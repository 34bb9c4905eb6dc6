// Stand-in: a provider; declarations only.
package services;

public interface SimpleProvider extends Provider {
}
