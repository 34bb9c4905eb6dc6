// Stand-in: a provider interface; declarations only.
package services;

public interface Provider {
    Object get();
}
