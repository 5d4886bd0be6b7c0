/*
 * Builds the scan-preferences screen. It inflates the layout, styles the privacy text as an
 * underlined tappable link, and attaches a ScanClickListener with index 8 to the scan button. Each
 * of the seven category switches gets a ScanSwitchListener that carries this fragment and a
 * distinct index from 0 to 6. The public switch fields and persistSwitch are what those listeners
 * can reach; persistSwitch stores a state through CleanerPreferences.setItemEnabled. cleanerPrefs
 * is assigned only in onCreateView, so persistSwitch must not be called before the view exists.
 */
package com.fenrarel.xcleaner;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import unnamed.CleanerPreferences;
import unnamed.ScanClickListener;
import unnamed.ScanSwitchListener;

public class ScanPreferenceActivityFragment extends Fragment {

    public View rootView;

    /**
     * Fetched from the JunkCleaner application in onCreateView and null until then.
     */
    public CleanerPreferences cleanerPrefs;

    /**
     * Assigned in onCreateView. Each field's listener index below is fixed by the order of the
     * calls: app cache is 0 and WhatsApp files is 6.
     */
    public SwitchCompat appCacheSwitch;
    public SwitchCompat emptyFoldersSwitch;
    public SwitchCompat temporaryFilesSwitch;
    public SwitchCompat obsoleteApksSwitch;
    public SwitchCompat thumbnailsSwitch;
    public SwitchCompat adJunkSwitch;
    public SwitchCompat whatsappFilesSwitch;

    public TextView privacyText;

    public ScanPreferenceActivityFragment() {
        new Handler();
    }

    //****************************************************************************************
    // - Persists switch state.
    // @param itemId Switch id.
    // @param enabled Switch state.
    //****************************************************************************************
    public final void persistSwitch(int itemId, boolean enabled) {
        // Delegates directly and passes itemId through unchanged, so the caller decides
        // which id a switch maps to.
        cleanerPrefs.setItemEnabled(itemId, enabled);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice and fail.
        rootView = inflater.inflate(R.layout.fragment_scan_preference, container, false);

        // The cast requires the application class to be JunkCleaner. getActivity is non-null while
        // the fragment is attached, which holds during onCreateView.
        cleanerPrefs = ((JunkCleaner)getActivity().getApplication()).getPrefsHelper();

        privacyText = rootView.findViewById(R.id.tv_privacy);

        // privacy policy: underline, allow links clicking.
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Without LinkMovementMethod, links in the text are drawn but do not respond to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        rootView.findViewById(R.id.button_scan_device).setOnClickListener(new ScanClickListener(this, 8));

        // These ids must be SwitchCompat views in fragment_scan_preference; a view of
        // another type throws ClassCastException.
        appCacheSwitch = rootView.findViewById(R.id.sw_app_cache);
        emptyFoldersSwitch = rootView.findViewById(R.id.sw_empty_folders);
        temporaryFilesSwitch = rootView.findViewById(R.id.sw_temporary_files);
        obsoleteApksSwitch = rootView.findViewById(R.id.sw_obsolete_apks);
        thumbnailsSwitch = rootView.findViewById(R.id.sw_thumbnails);
        adJunkSwitch = rootView.findViewById(R.id.sw_ad_junk);
        whatsappFilesSwitch = rootView.findViewById(R.id.sw_whatsapp_files);

        // Each listener holds this fragment, so it can reach persistSwitch and the switch fields.
        // The index is the only thing that tells the seven listeners apart.
        appCacheSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 0));
        emptyFoldersSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 1));
        temporaryFilesSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 2));
        obsoleteApksSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 3));
        thumbnailsSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 4));
        adJunkSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 5));
        whatsappFilesSwitch.setOnCheckedChangeListener(new ScanSwitchListener(this, 6));

        return rootView;
    }
}
