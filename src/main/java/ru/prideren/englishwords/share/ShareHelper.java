/*
 * Offers share targets and sends a bitmap to one of them. getShareTargets lists the installed apps
 * from a fixed table of four, then an "other" entry. share looks the chosen key up in that table,
 * writes the bitmap to a PNG in the cache and starts either that app's share activity directly or
 * a system chooser. Failures while writing or starting go to the callback instead of being thrown.
 */
package ru.prideren.englishwords.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.R;

import words.text.LinkUtils;
import words.text.ShareCallback;
import sharesheet.ShareTargets.ShareTarget;
import utils.AppUtils;

class ShareHelper {

    /**
     * Pairs a target key with the package and activity that receive the share, and with the icon
     * and label shown for it.
     */
    private static class AppInfo {
        final String key;
        final String packageName;
        final String activityName;
        final int iconRes;
        final int labelRes;

        AppInfo(String key, String packageName, String activityName, int iconRes, int labelRes) {
            this.key = key;
            this.packageName = packageName;
            this.activityName = activityName;
            this.iconRes = iconRes;
            this.labelRes = labelRes;
        }
    }
    /**
     * Keyed by AppInfo.key, the same string getShareTargets hands out and share receives back.
     */
    private static final Map<String, AppInfo> APPS = new HashMap<>();
    static {
        for (AppInfo a : Arrays.asList(
                new AppInfo(
                        "instagram", "com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity",
                        R.drawable.ic_share_instagram, R.string.share_app_instagram),
                new AppInfo(
                        "twitter", "com.twitter.android", "com.twitter.composer.ComposerActivity",
                        R.drawable.ic_share_twitter, R.string.share_app_twitter),
                new AppInfo(
                        "vk", "com.vkontakte.android", "com.vkontakte.android.SendActivity",
                        R.drawable.ic_share_vk, R.string.share_app_vk),
                new AppInfo(
                        "facebook", "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAliasCustomization",
                        R.drawable.ic_share_facebook, R.string.share_app_facebook)
        )) {
            APPS.put(a.key, a);
        }
    }

    /**
     * Each call overwrites cache/images/image.png. A write failure is thrown on, so share hands it
     * to the callback.
     */
    private Intent createShareIntent(AppInfo app, Bitmap shareImage, Activity activity) {
        File cacheDir = activity.getCacheDir();
        File imagesFolder = new File(cacheDir, "images");
        try {
            imagesFolder.mkdirs();
            FileOutputStream stream = new FileOutputStream(imagesFolder + "/image.png");
            // PNG is lossless, so the quality argument of 100 does not change the output.
            shareImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(activity,
                "ru.prideren.learn.japanese.jlpt.katakana.kana.hiragana.kanji.romaji.provider", new File(imagesFolder, "image.png"));

        // Fills the share text with a Google Play link built from this package's name, its UTM
        // source and "share", plus an App Store link for the configured iOS app id.
        String textToShare = activity.getString(R.string.share_bottom_text,
                LinkUtils.getGooglePlayLink(activity.getPackageName(), LinkUtils.getUtmSource(activity.getPackageName()), "share"),
                LinkUtils.getAppStoreLink(activity.getString(R.string.ios_app_id)));


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);

        // For a known app the intent is made explicit to its share activity; otherwise it stays
        // implicit so the chooser can list every matching app.
        if (app != null) {
            intent.setPackage(app.packageName);
            intent.setClassName(app.packageName, app.activityName);
        }
        // Grants read access on the image URI to each package with a matching activity, alongside
        // the flag set on the intent.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        return intent;
    }

    List<ShareTarget> getShareTargets(Context context) {
        List<ShareTarget> targets = new ArrayList<>();

        // HashMap order is undefined, so app targets come in no fixed order; "other" is appended
        // last even when no listed app is installed.
        for (AppInfo app : APPS.values()) {
            if (AppUtils.isAppInstalled(app.packageName, context)) {
                // App targets pass null for the colour that the "other" target sets to the primary
                // text colour.
                targets.add(new ShareTarget(app.key, context.getString(app.labelRes), app.iconRes, null));
            }
        }
        targets.add(new ShareTarget("other", context.getString(R.string.share_other_apps),
                R.drawable.ic_share, ContextCompat.getColor(context, R.color.textPrimary)));

        return targets;
    }

    void share(final String shareTargetKey, final Bitmap shareImage, final Activity activity,
               final ShareCallback callback) {

        // Any key not in the table, such as "other", leaves app null and leads to the chooser.
        final AppInfo app = APPS.containsKey(shareTargetKey) ? APPS.get(shareTargetKey) : null;

        try {
            Intent shareIntent = createShareIntent(app, shareImage, activity);
            if (app != null) {
                activity.startActivityForResult(shareIntent, 1);
            } else {
                activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getTitle()), 1);
            }
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
