// Stand-in: ad SDK version info; declarations only.
package ads.client;

public final class VersionInfo {
    public String version;
}
