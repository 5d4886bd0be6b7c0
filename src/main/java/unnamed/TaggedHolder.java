/*
 * Handles a finished remote-settings fetch for a splash screen. On success it checks whether the
 * remote premium SKU or the app-open limit differs from the stored copy, then overwrites both
 * stored values with the remote ones. Last, it hands the splash screen to the application, unless
 * the user is premium and nothing changed.
 */
package unnamed;

import android.content.SharedPreferences;

import com.fenrarel.xcleaner.JunkCleaner;
import com.fenrarel.xcleaner.SplashActivity;

public final class TaggedHolder implements TaskCompletionListener {
    // Selects which behaviour the shared callback methods run.
    public final int tag;

    /**
     * Must be the SplashActivity whose settings and remote config onSettingsLoaded reads; any
     * other type fails the cast there.
     */
    public Object value;

    @Override
    public void onSettingsLoaded(PendingTask task) {
        boolean credit = false;
        SplashActivity owner = (SplashActivity) this.value;
        String appOpenLimitKey = owner.INTERSTITIAL_APP_OPEN_LIMIT;
        String promoPremiumSKUKey = owner.PREMIUM_SKU;
        if (task.isSuccessful()) {
            try {
                owner.settings.getClass();
                // The comparison must run before the writes below, which would make stored and
                // remote values equal. A differing SKU sets credit without checking the limit.
                if (CleanerPreferences.preferences.getString("KEY_PREMIUM_SKUtgy", "xcleaner_premium_v1_trial_7d_yearly").equals(owner.remoteConfig.getString(promoPremiumSKUKey))) {
                    owner.settings.getClass();
                    if (CleanerPreferences.preferences.getInt("KEY_INTERSTITIAL_APP_OPEN_LIMIT76fy", 3) != Integer.parseInt(owner.remoteConfig.getString(appOpenLimitKey))) {
                        credit = true;
                    }
                } else {
                    credit = true;
                }
            } catch (Exception e) {
                // A non-numeric remote limit throws NumberFormatException and leaves credit false,
                // e.g. remote "abc" against stored 3.
                credit = false;
            }
            CleanerPreferences preferences = owner.settings;
            String newPromoPremiumSKU = owner.remoteConfig.getString(promoPremiumSKUKey);
            preferences.getClass();
            SharedPreferences.Editor edit = CleanerPreferences.preferences.edit();
            edit.putString("KEY_PREMIUM_SKUtgy", newPromoPremiumSKU);
            edit.apply();
            CleanerPreferences preferences2 = owner.settings;
            String newAppOpenLimit = owner.remoteConfig.getString(appOpenLimitKey);
            preferences2.getClass();
            SharedPreferences.Editor edit2 = CleanerPreferences.preferences.edit();
            // Falls back to 3 when the remote value does not parse, the same default as the read
            // above; remote "5" stores 5.
            int appOpenLimit = 3;
            try {
                appOpenLimit = Integer.parseInt(newAppOpenLimit);
            } catch (NumberFormatException e2) {
            }
            edit2.putInt("KEY_INTERSTITIAL_APP_OPEN_LIMIT76fy", appOpenLimit);
            edit2.apply();
        }
        BillingState billing = ((JunkCleaner) owner.getApplication()).billingState;
        // Premium users reach onSplashReady only when credit is true and billing still reports
        // premium. Non-premium users, or a null billing state, always do.
        if (billing != null ? billing.isPremium : false) {
            BillingState billing2 = ((JunkCleaner) owner.getApplication()).billingState;
            if ((billing2 != null ? !billing2.isPremium : true) || !credit) {
                return;
            }
        }
        ((JunkCleaner) owner.getApplication()).onSplashReady(owner);
    }

    public TaggedHolder(Object inner, int tag) {
        this.tag = tag;
        this.value = inner;
    }
}
