/*
 * Watches the folder the chooser shows: a folder made, deleted or moved there while the chooser is
 * open refreshes the list on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.os.FileObserver;

public final class FolderObserver extends FileObserver implements Runnable {

    public final DirectoryChooserFragment fragment;

    public FolderObserver(DirectoryChooserFragment fragment, String path) {
        super(path, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO);
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int event, String path) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.currentDirectory != null) {
            fragment.changeDirectory(fragment.currentDirectory, false);
        }
    }
}
