/*
 * Where the folder chooser hands the user's answer, a chosen folder or a cancel: to its host
 * activity, which returns it as its result, or nowhere while the fragment has no host.
 */
package unnamed;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

public final class AppHelper {

    public final DirectoryChooserActivity activity;

    public AppHelper(DirectoryChooserActivity activity) {
        this.activity = activity;
    }

    public void onSelectDirectory(String path) {
        if (activity != null) {
            activity.onSelectDirectory(path);
        }
    }

    public void onCancelChooser() {
        if (activity != null) {
            activity.onCancelChooser();
        }
    }
}
