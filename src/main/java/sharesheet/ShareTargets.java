/*
 * Plain holders for share destinations; ShareActivity shows the label and icon and passes the key
 * back on a click.
 */
package sharesheet;

public class ShareTargets {
    /**
     * An app to share to; tint is null for icons shown in their own colours.
     */
    public static class ShareTarget {
        public final String key;
        public final String label;
        public final int iconRes;
        public final Integer tint;

        public ShareTarget(String key, String label, int iconRes, Integer tint) {
            this.key = key;
            this.label = label;
            this.iconRes = iconRes;
            this.tint = tint;
        }
    }
}
