/*
 * Stores the state of one of the scan preference switches. The index is the switch's place on the
 * screen: 0 app cache, 1 empty folders, 2 temporary files, 3 obsolete APKs, 4 thumbnails, 5 ad junk
 * and 6 WhatsApp files, which covers both the sent and the received media categories.
 */
package unnamed;

import android.widget.CompoundButton;

import com.fenrarel.xcleaner.ScanPreferenceActivityFragment;

public final class ScanSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanPreferenceActivityFragment fragment;
    public final int index;

    public ScanSwitchListener(ScanPreferenceActivityFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (index) {
            case 0:
                fragment.persistSwitch(0, checked);
                break;
            case 1:
                fragment.persistSwitch(1, checked);
                break;
            case 2:
                fragment.persistSwitch(7, checked);
                break;
            case 3:
                fragment.persistSwitch(2, checked);
                break;
            case 4:
                fragment.persistSwitch(3, checked);
                break;
            case 5:
                fragment.persistSwitch(4, checked);
                break;
            case 6:
                fragment.persistSwitch(12, checked);
                fragment.persistSwitch(13, checked);
                break;
        }
    }
}
