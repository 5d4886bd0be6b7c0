/*
 * Covers the form that adds a user-defined clean item from a name, a folder and an optional app
 * label. setUp creates a MyJunk folder on external storage and installs a package labelled Notes,
 * so the app field can be resolved to a package name. save fills a fresh form and reports through
 * isFinishing whether it was accepted, and accepted items are read back as JSON objects from the
 * scanner registry. Opening the form with name, path and packageName extras shows a stored item
 * read-only with a delete button.
 */
package com.fenrarel.xcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.CleanerPreferences;

@RunWith(RobolectricTestRunner.class)
public class CustomCleanItemActivityTest {

    private JunkCleaner app;
    private File folder;

    @Before
    public void setUp() {
        app = (JunkCleaner) RuntimeEnvironment.getApplication();
        // The returned instance is not kept; the call only makes sure it exists before the
        // activities use it.
        CleanerPreferences.getInstance(app);
        folder = new File(Environment.getExternalStorageDirectory(), "MyJunk");
        folder.mkdirs();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The label is the text typed into the app field; the form resolves it to the package name
        // com.example.notes.
        info.applicationInfo.nonLocalizedLabel = "Notes";
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
    }

    private CustomCleanItemActivity open(Intent intent) {
        return Robolectric.buildActivity(CustomCleanItemActivity.class, intent).setup().get();
    }

    private static EditText field(CustomCleanItemActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** Fills the form, saves, and says whether the activity took the item. */
    private boolean save(String name, String path, String app) {
        CustomCleanItemActivity activity = open(new Intent(this.app, CustomCleanItemActivity.class));
        field(activity, R.id.custom_name).setText(name);
        field(activity, R.id.custom_path).setText(path);
        field(activity, R.id.custom_app).setText(app);
        activity.findViewById(R.id.custom_save_button).performClick();
        // A refused form stays open with errors on its fields, so isFinishing is true exactly when
        // the item was stored.
        return activity.isFinishing();
    }

    @Test
    public void savesAValidItemAndItsDeleteRemovesIt() throws Exception {
        // Cleared first, so the later assertion shows that saving the item set it.
        MainActivity.autoScanPending = false;
        assertTrue(save("My junk", folder.getPath(), "Notes"));
        // The saved item keeps the typed name and path and stores the package name resolved from
        // the label Notes.
        assertEquals(1, app.getScannerRegistry().getCustomScanners().length());
        JSONObject item = app.getScannerRegistry().getCustomScanners().getJSONObject(0);
        assertEquals("My junk", item.getString("name"));
        assertEquals(folder.getPath(), item.getString("path"));
        assertEquals("com.example.notes", item.getString("packageName"));
        assertTrue(MainActivity.autoScanPending);

        // Extras naming a stored item open the form read-only: save is hidden, fields are
        // disabled, and delete removes the item from the registry and closes.
        Intent intent = new Intent(app, CustomCleanItemActivity.class)
                .putExtra("name", "My junk").putExtra("path", folder.getPath()).putExtra("packageName", "com.example.notes");
        CustomCleanItemActivity activity = open(intent);
        assertEquals(View.GONE, activity.findViewById(R.id.custom_save_button).getVisibility());
        assertFalse(field(activity, R.id.custom_name).isEnabled());
        activity.findViewById(R.id.custom_delete_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, app.getScannerRegistry().getCustomScanners().length());
    }

    @Test
    public void refusesWrongFields() {
        // Refused in turn: an empty name, the name "abc", a folder that does not exist, and an app
        // label no installed package has; none is stored.
        assertFalse(save("", folder.getPath(), ""));
        assertFalse(save("abc", folder.getPath(), ""));
        assertFalse(save("My junk", new File(folder, "missing").getPath(), ""));
        assertFalse(save("My junk", folder.getPath(), "No such app"));
        assertEquals(0, app.getScannerRegistry().getCustomScanners().length());
        // An item with no app is taken.
        assertTrue(save("Temp", folder.getPath(), ""));
        assertEquals(1, app.getScannerRegistry().getCustomScanners().length());
    }

    @Test
    public void errorsNameTheWrongField() {
        CustomCleanItemActivity activity = open(new Intent(app, CustomCleanItemActivity.class));
        // Both errors appear after one save, so every field is checked rather than only the first
        // bad one, and an empty app field gets no error.
        field(activity, R.id.custom_name).setText("abc");
        field(activity, R.id.custom_path).setText("/no/such/folder");
        activity.findViewById(R.id.custom_save_button).performClick();
        assertEquals(activity.getString(R.string.error_invalid_name), field(activity, R.id.custom_name).getError().toString());
        assertEquals(activity.getString(R.string.error_invalid_path), field(activity, R.id.custom_path).getError().toString());
        assertNull(field(activity, R.id.custom_app).getError());
    }

    @Test
    public void pathOpensTheFolderChooserAndTakesItsChoice() {
        CustomCleanItemActivity activity = open(new Intent(app, CustomCleanItemActivity.class));
        // Tapping the path field starts the directory chooser for a result with request code 8758
        // and a config extra.
        field(activity, R.id.custom_path).performClick();
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(chooser);
        assertEquals(8758, chooser.requestCode);
        assertEquals("net.rdrei.android.dirchooser.DirectoryChooserActivity", chooser.intent.getComponent().getClassName());
        assertNotNull(chooser.intent.getParcelableExtra("config"));

        // Result code 1 is what the chooser returns on confirm in DirectoryChooserTest; the
        // selected_dir extra is copied into the path field.
        Shadows.shadowOf(activity).receiveResult(chooser.intent, 1, new Intent().putExtra("selected_dir", folder.getPath()));
        assertEquals(folder.getPath(), field(activity, R.id.custom_path).getText().toString());
    }
}
