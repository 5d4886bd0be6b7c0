package com.fenrarel.xcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Setup the tests share: shared storage, all-files access, junk files, paused AsyncTasks. */
public class TestStorage {

    /**
     * Shared storage with all-files access granted (SDK 35): Environment.isExternalStorageManager
     * reads the app op for the first external volume (this Robolectric has no
     * ShadowEnvironment.setIsExternalStorageManager).
     */
    public static void grantAllFilesAccess() {
        ShadowEnvironment.addExternalDir("emulated");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
    }

    /** Sets the app op of all-files access to mode. */
    public static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** A file of bytes zeros at path under the external storage root, its folders made. */
    public static File junk(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    /** Holds the background part of every AsyncTask until the returned executor runs it. */
    public static PausedExecutorService pauseAsyncTasks() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        return background;
    }
}
