// Stand-in: ad SDK client singletons; declarations only.
package ads.client;

public final class ClientSingletons {
    public static ClientSingletons instance;

    public util.ClientUtil util;
    public VersionInfo versionInfo;
}
