/*
 * Thin static wrappers around framework calls for job constraints, receiver registration, audio
 * focus, font variations and autofill. Each passes its arguments straight through, adding fixed
 * flags where the platform call takes them.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextPaint;

import com.google.android.material.textfield.TextInputLayout;

public abstract class PlatformApiCompat {

    public static void setStorageNotLow(JobInfo.Builder builder, final boolean value) {
        builder.setRequiresStorageNotLow(value);
    }

    public static void registerReceiver(Context context, AppStateReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from the app itself or the
        // system.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static Intent registerStickyReceiver(Context context, IntentFilter filter) {
        // A null receiver returns the current sticky broadcast matching the filter without
        // registering anything, or null if there is none.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // Builders start with a permanent AUDIOFOCUS_GAIN request.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static AudioFocusRequest.Builder setWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With false, the system lowers the volume on duck instead of expecting the app to pause.
        return builder.setWillPauseWhenDucked(false);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, final boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void registerLocalReceiver(Context context, AppStateReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void abandonAudioFocus(final AudioManager audioManager, final AudioFocusRequest focusRequest) {
        audioManager.abandonAudioFocusRequest(focusRequest);
    }

    public static void setFontVariation(final TextPaint paint, final String settings) {
        // The settings string uses font-variation syntax, an axis tag followed by a value.
        paint.setFontVariationSettings(settings);
    }

    public static void setImportantForAutofill(final TextInputLayout inputLayout) {
        // Marks the layout as important for autofill so autofill services consider it.
        inputLayout.setImportantForAutofill(TextInputLayout.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
