// Stand-in: analytics consent purposes; declarations only.
package R1;

public enum F0_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA
}
