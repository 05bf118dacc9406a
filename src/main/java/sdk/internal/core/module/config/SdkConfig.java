/*
 * Static settings shared by PzManager, ApiRequest and the screens. Every request reads serverUrl,
 * appId and token from here at the moment it is sent.
 */
package sdk.internal.core.module.config;

/**
 * The Pz SDK's settings. PzManager.init fills all but the server's address.
 */
public class SdkConfig {
    /** Such as "http://host:port"; no host is built in. */
    public static String serverUrl = "";
    public static String appId;
    public static String loginKey;
    public static String payKey;
    public static boolean debug;
    public static boolean countryNumEnabled;
    /** The live session; null when signed out. */
    public static String token;
}
