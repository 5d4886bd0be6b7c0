package com.fenrarel.xcleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's start command (not part of the test suite): starts the activity that the launcher
 * intent resolves to, as Android's launcher would, follows it to the screen it opens and prints
 * the texts that screen shows.
 */
@Config(instrumentedPackages = {"com.fenrarel.xcleaner", "unnamed"})
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's shared storage, which the scans read.
        ShadowEnvironment.addExternalDir("emulated");
        if (Boolean.getBoolean("xcleaner.laterRun")) {
            // A later run: an earlier run's "Scan device" has recorded that the premium screen was
            // shown, which is what tells a first run from a later one.
            Context app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_PREMIUM_SHOWNf76", true).commit();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("No screen was opened.");
            return;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("Opened " + screen.getClass().getSimpleName());
        print(screen);
    }

    private static void print(Activity activity) {
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
