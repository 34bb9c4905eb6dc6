// Stand-in: a provider of one value; declarations only.
package services;

public final class ConstantProvider {
    public Object value;
}
