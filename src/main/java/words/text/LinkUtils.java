/*
 * Builds store page links by string concatenation; the arguments are inserted as given, without
 * encoding.
 */
package words.text;

/**
 * Store links to the app, for shared texts.
 */
public class LinkUtils {
    public static String getGooglePlayLink(String packageName, String utmSource, String campaign) {
        return "https://play.google.com/store/apps/details?id=" + packageName
                + "&referrer=utm_source%3D" + utmSource + "%26utm_campaign%3D" + campaign;
    }

    /**
     * The app itself is the source of the links it shares.
     */
    public static String getUtmSource(String packageName) {
        return packageName;
    }

    public static String getAppStoreLink(String appId) {
        return "https://apps.apple.com/app/id" + appId;
    }
}
