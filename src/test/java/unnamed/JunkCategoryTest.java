/*
 * Robolectric tests for JunkCategory's scanners, JunkItem.clean and the name matcher. Files are
 * created under the external storage root. makeTree builds junk for every category, plus an
 * Excluded folder that holds junk of each kind and is added to the exclude list. found() turns a
 * category into sorted root-relative paths: it takes an item's children when it groups files and
 * the item's own file otherwise, so scans can be compared with plain lists whatever order they
 * return. The clean tests select or deselect items and child files and check the bytes returned,
 * the files that remain, and the updated child list and size.
 */
package unnamed;

import static com.fenrarel.xcleaner.TestStorage.junk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JunkCategoryTest {

    private Application app;
    private CleanerPreferences prefs;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = CleanerPreferences.getInstance(app);
        root = Environment.getExternalStorageDirectory();
    }

    private File folder(String path) {
        File folder = new File(root, path);
        folder.mkdirs();
        return folder;
    }

    private static ArrayList<String> patterns(String... names) {
        return new ArrayList<String>(Arrays.asList(names));
    }

    /** Names under root of what a category holds, sorted. */
    private List<String> found(JunkCategory category) {
        List<String> names = new ArrayList<String>();
        for (JunkItem item : category.items) {
            // A grouped item lists its files in children; a single-file or folder item has
            // children null.
            List<File> files = item.children != null ? item.children : Collections.singletonList(item.file);
            for (File file : files) {
                // The + 1 drops the separator after the root path, so "/…/0/tmp/a.tmp" becomes
                // "tmp/a.tmp".
                names.add(file.getPath().substring(root.getPath().length() + 1));
            }
        }
        // Sorted so that the order of the scan does not matter.
        Collections.sort(names);
        return names;
    }

    private void makeTree() throws IOException {
        junk("Android/data/com.example.app/cache/c1.bin", 100);
        // An empty cache folder, which the test expects under empty directories, not app cache.
        folder("Android/data/com.example.idle/cache");
        junk("Android/data/com.example.app/files/ads/ad1.bin", 30);
        folder("EmptyFolder");
        junk("Download/old.apk", 200);
        junk("Download/notes.txt", 10);
        junk("DCIM/.thumbnails/t1.jpg", 40);
        junk("tmp/a.tmp", 5);
        junk("tmp/b.TMP", 6);
        // "salut" ends in "lut" but is not the whole name "lut", so it must not match.
        junk("tmp/salut", 7);
        junk("LOST.DIR/123", 8);
        junk("logs/app.log", 9);
        junk(".Trash-1000/info", 11);
        junk("Thumbs.db", 12);
        junk("Music/.DS_Store", 13);
        junk("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 50);
        // A zero-byte .nomedia that the received scan must not list.
        junk("WhatsApp/Media/WhatsApp Images/.nomedia", 0);
        junk("WhatsApp/Media/WhatsApp Images/Sent/IMG-2.jpg", 60);
        // The excluded folder holds junk of every kind.
        junk("Excluded/x.tmp", 1);
        junk("Excluded/x.log", 1);
        junk("Excluded/x.apk", 1);
        junk("Excluded/ads/y", 1);
        folder("Excluded/empty");
        // Adds Excluded to the exclude list; true because the path is new.
        assertTrue(CleanerPreferences.isUniqueEntry(new File(root, "Excluded").getAbsolutePath()));
    }

    @Test
    public void eachCategoryFindsItsFilesAndSkipsTheExcludedFolder() throws IOException {
        makeTree();
        // Only the cache that holds a file is listed, as one folder entry.
        assertEquals(Arrays.asList("Android/data/com.example.app/cache"), found(JunkCategory.scanAppCache(prefs, app)));
        // Excluded/empty is missing here, which shows the exclude list applies to this scan as
        // well.
        assertEquals(Arrays.asList("Android/data/com.example.idle/cache", "EmptyFolder"), found(JunkCategory.scanEmptyDirectories(prefs, app)));
        assertEquals(Arrays.asList("Download/old.apk"), found(JunkCategory.scanObsoleteApks(prefs, app)));
        assertEquals(Arrays.asList("Android/data/com.example.app/files/ads"), found(JunkCategory.scanAdvertisements(prefs, app)));
        // Images in the Sent subfolder count as sent; those directly in WhatsApp Images count as
        // received, and .nomedia is not listed.
        assertEquals(Arrays.asList("WhatsApp/Media/WhatsApp Images/Sent/IMG-2.jpg"), found(JunkCategory.scanWhatsAppSent(prefs, app)));
        assertEquals(Arrays.asList("WhatsApp/Media/WhatsApp Images/IMG-1.jpg"), found(JunkCategory.scanWhatsAppReceived(prefs, app)));

        JunkCategory temporary = JunkCategory.scanByPatterns(prefs, app, patterns(".tmp", ".dat", "lut"), com.fenrarel.xcleaner.R.string.auto_clean_item_temporary_files, com.fenrarel.xcleaner.R.drawable.temp_ic, 7, com.fenrarel.xcleaner.R.string.item_temporary_files_summary);
        // Both endings match whatever the case; salut is not matched, and Excluded/x.tmp is
        // skipped.
        assertEquals(Arrays.asList("tmp/a.tmp", "tmp/b.TMP"), found(temporary));
        assertEquals(7, temporary.type);
        assertEquals(2, temporary.itemCount);
        // 5 bytes for a.tmp plus 6 for b.TMP gives 11.
        assertEquals(11, temporary.totalSize);
        // The title is the text of the passed string resource.
        assertEquals("Temporary files", temporary.title);

        JunkCategory others = JunkCategory.scanByPatterns(prefs, app, patterns(".Trash-*", ".Trash", "thumbs.db", "desktop.ini", ".DS_Store"), com.fenrarel.xcleaner.R.string.auto_clean_item_usb_files, com.fenrarel.xcleaner.R.drawable.file_ic, 10, com.fenrarel.xcleaner.R.string.item_temporary_usb_files_summary);
        // The .Trash-1000 folder matches the star pattern and is listed as a folder; Thumbs.db
        // matches "thumbs.db" ignoring case.
        assertEquals(Arrays.asList(".Trash-1000", "Music/.DS_Store", "Thumbs.db"), found(others));
        assertEquals(Arrays.asList("LOST.DIR"), found(JunkCategory.scanByPatterns(prefs, app, patterns("LOST.DIR"), com.fenrarel.xcleaner.R.string.auto_clean_item_lost_directories, com.fenrarel.xcleaner.R.drawable.lost_dir_ic, 8, com.fenrarel.xcleaner.R.string.item_lost_dir_directories_summary)));
        assertEquals(Arrays.asList("logs/app.log"), found(JunkCategory.scanByPatterns(prefs, app, patterns(".log"), com.fenrarel.xcleaner.R.string.auto_clean_item_log_files, com.fenrarel.xcleaner.R.drawable.log_files, 9, com.fenrarel.xcleaner.R.string.item_log_files_summary)));
        assertEquals(Arrays.asList("DCIM/.thumbnails"), found(JunkCategory.scanByPatterns(prefs, app, patterns(".thumbnails"), com.fenrarel.xcleaner.R.string.auto_clean_item_thumnail_cache, com.fenrarel.xcleaner.R.drawable.thumbnail_cache_ic, 3, com.fenrarel.xcleaner.R.string.item_thumbnail_cache_summary)));
    }

    @Test
    public void nothingFoundGivesNull() {
        // On empty storage each scanner returns null, not an empty category.
        assertNull(JunkCategory.scanAppCache(prefs, app));
        assertNull(JunkCategory.scanObsoleteApks(prefs, app));
        assertNull(JunkCategory.scanAdvertisements(prefs, app));
        assertNull(JunkCategory.scanWhatsAppSent(prefs, app));
        assertNull(JunkCategory.scanByPatterns(prefs, app, patterns(".log"), com.fenrarel.xcleaner.R.string.auto_clean_item_log_files, com.fenrarel.xcleaner.R.drawable.log_files, 9, com.fenrarel.xcleaner.R.string.item_log_files_summary));
    }

    @Test
    public void cleaningDeletesExactlyTheSelectedEntries() throws IOException {
        File kept = junk("a/kept.apk", 100);
        File gone = junk("b/gone.apk", 200);
        JunkCategory apks = JunkCategory.scanObsoleteApks(prefs, app);
        long freed = 0;
        for (JunkItem item : apks.items) {
            // Only gone.apk is selected; clean returns the bytes it freed, 0 for the unselected
            // item.
            item.selected = item.file.equals(gone);
            freed += item.clean(null);
        }
        // Only the 200 bytes of gone.apk are freed.
        assertEquals(200, freed);
        assertTrue(kept.exists());
        assertFalse(gone.exists());

        File log1 = junk("logs/1.log", 10);
        File log2 = junk("logs/2.log", 20);
        File log3 = junk("logs/deep/3.log", 30);
        JunkCategory logs = JunkCategory.scanByPatterns(prefs, app, patterns(".log"), com.fenrarel.xcleaner.R.string.auto_clean_item_log_files, com.fenrarel.xcleaner.R.drawable.log_files, 9, com.fenrarel.xcleaner.R.string.item_log_files_summary);
        // The three logs, including the nested deep/3.log, form a single grouped item.
        JunkItem group = logs.items.get(0);
        // Deselects log2 through the flag at its index in childSelections.
        group.childSelections.set(group.children.indexOf(log2), false);
        // 10 for 1.log plus 30 for 3.log gives 40.
        assertEquals(40, group.clean(null));
        assertFalse(log1.exists());
        assertTrue(log2.exists());
        assertFalse(log3.exists());
        // After cleaning, the group keeps only the file it left, and its size drops to that file's
        // 20 bytes.
        assertEquals(Arrays.asList(log2), group.children);
        assertEquals(20, group.size);
    }

    @Test
    public void cleaningAFolderEntryDeletesAllItHolds() throws IOException {
        junk("Android/data/com.example.app/cache/img/1.bin", 100);
        junk("Android/data/com.example.app/cache/2.bin", 50);
        // Both files sit under one cache folder, so the scan gives a single entry.
        JunkItem cache = JunkCategory.scanAppCache(prefs, app).items.get(0);
        // The entry is named after the folder above cache.
        assertEquals("com.example.app", cache.name);
        // Cleaning returns at least the 150 bytes of the two files.
        assertTrue(cache.clean(null) >= 150);
        assertFalse(new File(root, "Android/data/com.example.app/cache").exists());
        // Only the cache folder is removed, not the app folder above it.
        assertTrue(new File(root, "Android/data/com.example.app").exists());
    }

    @Test
    public void patternRules() {
        // An ending starts with a dot and also matches the whole name.
        assertTrue(JunkCategory.matches("a.tmp", ".tmp"));
        assertTrue(JunkCategory.matches("B.TMP", ".tmp"));
        assertTrue(JunkCategory.matches(".thumbnails", ".thumbnails"));
        // The ending must close the name; ".tmp" followed by more text does not match.
        assertFalse(JunkCategory.matches("a.tmp.bak", ".tmp"));
        // Any other pattern is a whole name, case ignored.
        assertTrue(JunkCategory.matches("Thumbs.db", "thumbs.db"));
        assertTrue(JunkCategory.matches("lut", "lut"));
        assertFalse(JunkCategory.matches("salut", "lut"));
        // A whole-name pattern does not match a longer name.
        assertFalse(JunkCategory.matches("LOST.DIR.old", "LOST.DIR"));
        // A star stands for any characters; the rest is literal.
        assertTrue(JunkCategory.matches(".Trash-1000", ".Trash-*"));
        // The star also matches no characters at all.
        assertTrue(JunkCategory.matches(".Trash-", ".Trash-*"));
        assertFalse(JunkCategory.matches("x.Trash-1000", ".Trash-*"));
        // Characters outside the star must match literally, so "X" in place of "-" fails.
        assertFalse(JunkCategory.matches(".TrashX1000", ".Trash-*"));
    }
}
