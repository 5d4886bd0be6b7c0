/*
 * One junk category found on the device's external storage, and the scans that find them. Each
 * scan walks Environment.getExternalStorageDirectory(), skips the folders of the exclude list,
 * and returns null when it finds nothing. Categories 0 (app cache), 2 (obsolete APKs) and 4 (ad
 * junk) list one entry a folder or file; the others hold one group entry with a child a file.
 * categoryId and type both carry the category id.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.fenrarel.xcleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public final class JunkCategory {

    /**
     * The constructor sets both fields to the same id: 0, 1, 2, 4, 12 or 13 from the scans here,
     * or the caller's id through scanByPatterns.
     */
    public final int categoryId;
    public final int type;
    public final String title;
    public final int icon;
    public final String summary;
    /**
     * Zero until orNull sums the items. A group counts its children and any other entry counts
     * one, so two app caches give 2 and a group of five files gives 5.
     */
    public long totalSize;
    public int itemCount;
    public ArrayList<JunkItem> items = new ArrayList<JunkItem>();

    /**
     * Folder names that ad SDKs keep their caches in.
     */
    public static final String[] AD_FOLDERS = {".ads", "ads", "adcache", ".adcache", "ad_cache",
            "admob", ".admob", "applovin", "vungle", "vungle_cache", "unityads", ".unityads",
            "adcolony", ".adcolony", "chartboost", ".chartboost", "inmobi", "mopub", "mobvista"};

    /**
     * Title and summary are resolved once, here, in the context's current language, so a later
     * language change shows only in categories scanned again.
     */
    public JunkCategory(Context context, int id, int titleRes, int iconRes, int summaryRes) {
        this.categoryId = id;
        this.type = id;
        this.title = context.getString(titleRes);
        this.icon = iconRes;
        this.summary = context.getString(summaryRes);
    }

    /**
     * The category, or null when items is empty.
     */
    public final JunkCategory orNull() {
        if (items.isEmpty()) {
            return null;
        }
        // The sums are added to what the fields already hold, so they are only right if this runs
        // once on a fresh category.
        for (JunkItem item : items) {
            totalSize += item.size;
            itemCount += item.children != null ? item.children.size() : 1;
        }
        return this;
    }

    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The whitelist entries are absolute paths. One entry excludes itself and everything below it.
     */
    public static boolean isExcluded(File file, ArrayList excluded) {
        String path = file.getAbsolutePath();
        for (Object folder : excluded) {
            // The separator is needed so that an entry /a/b excludes /a/b/c but not its sibling
            // /a/bc.
            if (path.equals(folder) || path.startsWith(folder + File.separator)) {
                return true;
            }
        }
        return false;
    }

    public static File[] list(File folder, ArrayList excluded) {
        ArrayList<File> kept = new ArrayList<File>();
        // listFiles gives null for a missing, unreadable or non-folder path, which becomes an
        // empty array, so each scan of an absent folder simply finds nothing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!isExcluded(file, excluded)) {
                    kept.add(file);
                }
            }
        }
        return kept.toArray(new File[0]);
    }

    /**
     * Category 0: the cache folder of each app under Android/data, one entry an app.
     */
    public static JunkCategory scanAppCache(CleanerPreferences preferences, Context context) {
        JunkCategory category = new JunkCategory(context, 0, R.string.auto_clean_item_app_cache, R.drawable.app_cache, R.string.item_app_cache_summary);
        ArrayList excluded = CleanerPreferences.getWhitelistItems();
        PackageManager packageManager = context.getPackageManager();
        // Each folder under Android/data is named after its package. A whitelisted app folder is
        // skipped before its cache is looked at.
        for (File app : list(new File(root(), "Android/data"), excluded)) {
            File cache = new File(app, "cache");
            // The cache must exist, not be whitelisted itself and hold at least one entry that is
            // not whitelisted; an empty cache is not listed.
            if (cache.isDirectory() && !isExcluded(cache, excluded) && list(cache, excluded).length > 0) {
                String name = app.getName();
                try {
                    // The installed app's label replaces the package name. When the package is not
                    // installed, the lookup throws and the folder name stays.
                    name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0)).toString();
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                category.items.add(new JunkItem(cache, name));
            }
        }
        return category.orNull();
    }

    /**
     * Category 1: folders that hold nothing.
     */
    public static JunkCategory scanEmptyDirectories(CleanerPreferences preferences, Context context) {
        JunkCategory category = new JunkCategory(context, 1, R.string.auto_clean_item_empty_directories, R.drawable.empty_dir_ic, R.string.item_empty_directories_summary);
        ArrayList<File> found = new ArrayList<File>();
        // The folders found become one group entry, whose children are the folders themselves.
        findEmptyFolders(root(), CleanerPreferences.getWhitelistItems(), found);
        if (!found.isEmpty()) {
            category.items.add(new JunkItem(category.title, found));
        }
        return category.orNull();
    }

    public static void findEmptyFolders(File folder, ArrayList excluded, ArrayList<File> found) {
        for (File file : list(folder, excluded)) {
            if (file.isDirectory()) {
                String[] names = file.list();
                // Only a folder with no entries at all counts. A folder holding only empty folders
                // is walked into, so its empty subfolders are listed but it is not. A null list,
                // from an unreadable folder, is walked into and yields nothing.
                if (names != null && names.length == 0) {
                    found.add(file);
                } else {
                    findEmptyFolders(file, excluded, found);
                }
            }
        }
    }

    /**
     * Category 2: APK files, one entry a file.
     */
    public static JunkCategory scanObsoleteApks(CleanerPreferences preferences, Context context) {
        JunkCategory category = new JunkCategory(context, 2, R.string.auto_clean_item_obsolete_apks, R.drawable.apk_ic, R.string.item_obsolete_apks_summary);
        ArrayList patterns = new ArrayList();
        // A pattern starting with a dot is an ending, so this matches any name ending in .apk,
        // whatever its case.
        patterns.add(".apk");
        ArrayList<File> found = new ArrayList<File>();
        findMatching(root(), patterns, CleanerPreferences.getWhitelistItems(), found);
        for (File file : found) {
            // A folder whose name ends in .apk also matches and is not walked into, so its
            // contents are never listed; this check then leaves it out.
            if (file.isFile()) {
                category.items.add(new JunkItem(file, file.getName()));
            }
        }
        return category.orNull();
    }

    /**
     * Category 4: the cache folders of ad SDKs, one entry a folder.
     */
    public static JunkCategory scanAdvertisements(CleanerPreferences preferences, Context context) {
        JunkCategory category = new JunkCategory(context, 4, R.string.auto_clean_item_ad_junk, R.drawable.ad_ic, R.string.item_ad_junk_files_summary);
        ArrayList patterns = new ArrayList();
        // These are whole-name patterns, so a folder is matched only by its exact name, case
        // ignored.
        for (String name : AD_FOLDERS) {
            patterns.add(name);
        }
        ArrayList<File> found = new ArrayList<File>();
        findMatching(root(), patterns, CleanerPreferences.getWhitelistItems(), found);
        for (File file : found) {
            if (file.isDirectory()) {
                // Shown by its path below storage, with the leading separator dropped. For a root
                // of /storage/emulated/0, /storage/emulated/0/Android/data/x/ads shows as
                // Android/data/x/ads.
                category.items.add(new JunkItem(file, file.getPath().substring(root().getPath().length() + 1)));
            }
        }
        return category.orNull();
    }

    /**
     * Category 12: media WhatsApp sent (its Sent folders).
     */
    public static JunkCategory scanWhatsAppSent(CleanerPreferences preferences, Context context) {
        return scanWhatsApp(context, 12, R.string.auto_clean_item_whatsapp_sent, R.string.item_whatsapp_sent_files_summary, true);
    }

    /**
     * Category 13: media WhatsApp received (its media folders but Sent).
     */
    public static JunkCategory scanWhatsAppReceived(CleanerPreferences preferences, Context context) {
        return scanWhatsApp(context, 13, R.string.auto_clean_item_whatsapp_received, R.string.item_whatsapp_received_files_summary, false);
    }

    public static JunkCategory scanWhatsApp(Context context, int id, int titleRes, int summaryRes, boolean sent) {
        JunkCategory category = new JunkCategory(context, id, titleRes, R.drawable.whatsapp_ic, summaryRes);
        ArrayList excluded = CleanerPreferences.getWhitelistItems();
        ArrayList<File> found = new ArrayList<File>();
        // Both the older WhatsApp/Media location and the one under Android/media are searched, and
        // files from both go into the same group.
        File[] mediaFolders = {new File(root(), "WhatsApp/Media"), new File(root(), "Android/media/com.whatsapp/WhatsApp/Media")};
        for (File media : mediaFolders) {
            for (File kind : list(media, excluded)) {
                if (!kind.isDirectory()) {
                    continue;
                }
                for (File file : list(kind, excluded)) {
                    // Below each media kind folder, only a folder named exactly Sent is taken, and
                    // only in sent mode, with all it holds. Received mode takes only the loose
                    // files directly in the kind folder, skipping .nomedia. Other subfolders are
                    // ignored in both modes.
                    if (file.isDirectory() && file.getName().equals("Sent")) {
                        if (sent) {
                            collectFiles(file, excluded, found);
                        }
                    } else if (!sent && file.isFile() && !file.getName().equals(".nomedia")) {
                        found.add(file);
                    }
                }
            }
        }
        if (!found.isEmpty()) {
            category.items.add(new JunkItem(category.title, found));
        }
        return category.orNull();
    }

    public static void collectFiles(File folder, ArrayList excluded, ArrayList<File> found) {
        // Walks every level below the folder. Only files are collected, never folders, and
        // .nomedia markers stay.
        for (File file : list(folder, excluded)) {
            if (file.isDirectory()) {
                collectFiles(file, excluded, found);
            } else if (!file.getName().equals(".nomedia")) {
                found.add(file);
            }
        }
    }

    /**
     * Files and folders whose names match one of patterns, in one group entry. A pattern with *
     * is a wildcard (.Trash-* matches .Trash-1000), one starting with a dot is an ending (.tmp
     * matches a.tmp and .tmp), any other is a whole name (thumbs.db, LOST.DIR); case is ignored. A
     * matching folder is one entry with all it holds.
     */
    public static JunkCategory scanByPatterns(CleanerPreferences preferences, Context context, ArrayList<String> patterns, int titleRes, int iconRes, int id, int summaryRes) {
        JunkCategory category = new JunkCategory(context, id, titleRes, iconRes, summaryRes);
        ArrayList<File> found = new ArrayList<File>();
        findMatching(root(), patterns, CleanerPreferences.getWhitelistItems(), found);
        if (!found.isEmpty()) {
            category.items.add(new JunkItem(category.title, found));
        }
        return category.orNull();
    }

    public static void findMatching(File folder, ArrayList patterns, ArrayList excluded, ArrayList<File> found) {
        for (File file : list(folder, excluded)) {
            // A match is added whole and its contents are not searched. A folder that does not
            // match is walked into, and a file that does not match is dropped.
            if (matchesAny(file.getName(), patterns)) {
                found.add(file);
            } else if (file.isDirectory()) {
                findMatching(file, patterns, excluded, found);
            }
        }
    }

    public static boolean matchesAny(String name, ArrayList patterns) {
        for (Object pattern : patterns) {
            if (matches(name, (String) pattern)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matches(String name, String pattern) {
        // Both sides are lower-cased with Locale.ROOT, so the result does not depend on the device
        // language.
        String lowerName = name.toLowerCase(Locale.ROOT);
        String lowerPattern = pattern.toLowerCase(Locale.ROOT);
        if (lowerPattern.contains("*")) {
            // The -1 limit keeps empty parts, so *.log splits into an empty part and .log. The
            // regex is then an empty quoted part, .*, and a quoted .log, which matches x.log and
            // .log.
            String[] parts = lowerPattern.split("\\*", -1);
            // Each literal piece is quoted so that dots and other regex characters in a pattern
            // match only themselves.
            StringBuilder regex = new StringBuilder(Pattern.quote(parts[0]));
            for (int i = 1; i < parts.length; i++) {
                regex.append(".*").append(Pattern.quote(parts[i]));
            }
            // String.matches must cover the whole name, so a.log.bak does not match *.log.
            return lowerName.matches(regex.toString());
        }
        // With no star, a leading dot makes an ending test, so .tmp matches a.tmp but not tmp. Any
        // other pattern must equal the whole name.
        if (lowerPattern.startsWith(".")) {
            return lowerName.endsWith(lowerPattern);
        }
        return lowerName.equals(lowerPattern);
    }
}
