/*
 * AppCompatActivity that the screens extend. It registers a PermissionRequester for the activity,
 * sets up the window, and brackets each screen's view setup: setupMainView hides the screen's main
 * view while it is filled, and finishSetup fades it in. runAfterLayout runs a task once the window
 * has been laid out.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.filemanager.PermissionRequester;

public class BaseActivity extends AppCompatActivity {
    public final PermissionRequester permissionRequester = new PermissionRequester(this);
    public View mainView;

    /**
     * Each screen reads its resources in the language stored under the helper key, as
     * JunkCleaner.attachBaseContext does for the application, or in the device's language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        String language = PreferenceManager.getDefaultSharedPreferences(base).getString("Locale.Helper.Selected.Language", Locale.getDefault().getLanguage());
        super.attachBaseContext(LocaleUtils.applyLanguage(base, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the activity starts, as the activity result API requires.
        permissionRequester.register(this);
    }

    public boolean isSplashScreen() {
        return false;
    }

    /**
     * The splash screen is drawn full screen; the other screens keep the system bars.
     */
    public final void setupWindow() {
        if (isSplashScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void setupMainView(int id) {
        mainView = findViewById(id);
        if (mainView != null) {
            mainView.setAlpha(0f);
        }
    }

    public final void finishSetup() {
        if (mainView != null) {
            mainView.animate().alpha(1f).setDuration(200L);
        }
    }

    public final void runAfterLayout(Runnable task) {
        getWindow().getDecorView().post(task);
    }
}
