/*
 * Browses device storage with two lists: a horizontal path list fed by the PathItemAdapter and a
 * vertical entry list fed by the EntryAdapter. The files LiveData holds the chain of PathItems.
 * navigateTo trims that chain back to a tapped item and reloads, while loadDirectory queues a
 * LoadDirectoryJob in the fragment's lifecycle scope. onViewCreated wires the adapters, click
 * actions, observers and toolbar listeners, then loads the external storage root. showActions and
 * hideActions slide the action panel in or out, and each skips the animation when the panel is
 * already in that state.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrarel.xcleaner.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StorageBrowserFragment extends BindingFragment<StorageBrowserBinding> implements HostCallback, ScreenCallback {
    /**
     * Starts as an empty list; navigateTo reads it as the path chain and replaces it with a new
     * list.
     */
    public final MutableLiveData files;
    public final EntryAdapter breadcrumbAdapter;
    public final MutableLiveData storages;
    public final PathItemAdapter adapter;
    public SortMode sortOrder;

    public StorageBrowserFragment() {
        files = new MutableLiveData(new ArrayList());
        PathItemAdapter pathItemAdapter = new PathItemAdapter(new PathItemDiff());
        // Placeholder action; onViewCreated replaces it with a BrowserAction once the view exists.
        pathItemAdapter.onItemClick = new ItemAction(0);
        adapter = pathItemAdapter;
        breadcrumbAdapter = new EntryAdapter();
        storages = new MutableLiveData(new ArrayList());
        sortOrder = SortMode.None;
    }

    /**
     * Bit 2 of flags drops displayName, so the job receives null, and bit 4 sets createNewCopy;
     * other bits are ignored. Example: navigateTo passes 2, giving a null name and createNewCopy
     * false. onViewCreated passes 4, keeping its label and setting createNewCopy true.
     */
    public static void loadDirectory(StorageBrowserFragment fragment, File file, String displayName, int flags) {
        if ((flags & 2) != 0) {
            displayName = null;
        }
        boolean createNewCopy = (flags & 4) != 0;
        fragment.getClass();
        // launchWhenCreated holds the job until the lifecycle is at least CREATED, and the
        // lifecycle scope cancels the job when the fragment is destroyed.
        LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenCreated(new LoadDirectoryJob(createNewCopy, fragment, file, displayName, null));
    }

    @Override
    public final void onHostEvent() {
        BrowserEvent event = BrowserEvent.DEFAULT;
    }

    public final void hideActions() {
        ViewBinding binding = this.binding;
        binding.getClass();
        // Any state other than VISIBLE (GONE or INVISIBLE) counts as already hidden, so repeated
        // calls do not replay the slide-out.
        if (((StorageBrowserBinding) binding).actionPanel.getVisibility() != View.VISIBLE) {
            return;
        }

        // Slides the panel down over 300 ms; the listener gets this fragment and mode 0, while
        // showActions passes 1.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideOutDown)
                .duration(300L)
                .withListener(new PanelAnimationListener(this, 0));

        ViewBinding binding2 = this.binding;
        binding2.getClass();
        StorageBrowserBinding browserBinding = (StorageBrowserBinding) binding2;

        composer.playOn(browserBinding.actionPanel);
    }

    public final void navigateTo(PathItem breadcrumb) {
        MutableLiveData mutableLiveData = this.files;
        List list = (List) mutableLiveData.getValue();
        // With no list value yet, the tap is ignored and nothing reloads.
        if (list != null) {
            Iterator it = list.iterator();
            int index = 0;
            // Linear search by absolute path; index stays at the match position, or becomes -1
            // when no item matches.
            loop0: while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break loop0;
                }

                if (Equality.areEqual(((PathItem) it.next()).file.getAbsolutePath(), breadcrumb.file.getAbsolutePath())) {
                    break loop0;
                }

                index++;
            }

            // Keeps the items up to and including the match. Example: for [root, A, B, C], tapping
            // A gives index 1 and keeps [root, A]; with no match, index -1 gives an empty sublist.
            Iterable iterable = list.subList(0, index + 1);
            // A new ArrayList, so setValue hands observers a different list object from the one
            // that was read.
            ArrayList arrayList = new ArrayList(Sizes.collectionSizeOrDefault(iterable, 10));

            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                PathItem breadcrumbCopy = PathItem.copy((PathItem) it2.next());
                arrayList.add(breadcrumbCopy);
            }

            // Marks the last kept item, which is the tapped one when it was found, as selected; an
            // empty result leaves nothing to mark.
            PathItem lastItem = (PathItem) Lists.lastOrNull(arrayList);
            if (lastItem != null) {
                lastItem.selected = true;
            }

            // setValue must run on the main thread; observers receive the trimmed chain before the
            // reload is queued.
            mutableLiveData.setValue(arrayList);

            // Flag 2 drops the display name and leaves createNewCopy false.
            loadDirectory(this, breadcrumb.file, null, 2);
        }
    }

    public final void showActions() {
        ViewBinding binding = this.binding;
        binding.getClass();
        // Mirror of hideActions: an already visible panel is not animated again.
        if (((StorageBrowserBinding) binding).actionPanel.getVisibility() == View.VISIBLE) {
            return;
        }

        // Slides the panel up over 300 ms; mode 1 tells the shared listener class that this is the
        // show case.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInUp)
                .duration(300L)
                .withListener(new PanelAnimationListener(this, 1));

        ViewBinding binding2 = this.binding;
        binding2.getClass();
        StorageBrowserBinding browserBinding = (StorageBrowserBinding) binding2;

        composer.playOn(browserBinding.actionPanel);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        ViewBinding binding1 = this.binding;
        binding1.getClass();
        StorageBrowserBinding browserBinding1 = (StorageBrowserBinding) binding1;
        RecyclerView.Adapter adapter1 = this.adapter;

        RecyclerView recyclerView = browserBinding1.pathList;
        recyclerView.setAdapter(adapter1);
        // The path list scrolls horizontally; the entry list below uses a default vertical
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that adapter changes never change the list's own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        ViewBinding binding2 = this.binding;
        binding2.getClass();
        StorageBrowserBinding browserBinding2 = (StorageBrowserBinding) binding2;

        RecyclerView recyclerView2 = browserBinding2.entryList;
        RecyclerView.Adapter adapter2 = this.breadcrumbAdapter;
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setHasFixedSize(true);

        ViewBinding binding3 = this.binding;
        binding3.getClass();
        StorageBrowserBinding browserBinding3 = (StorageBrowserBinding) binding3;
        // The scroll listener receives the same layoutManager instance that was assigned to the
        // entry list.
        browserBinding3.entryList.addOnScrollListener(new EntryScrollListener(this, layoutManager));

        BrowserAction onFileClick = new BrowserAction(this, 0);
        PathItemAdapter adapter3 = this.adapter;
        adapter3.getClass();

        // Overwrites the constructor's ItemAction(0) placeholder.
        adapter3.onItemClick = onFileClick;

        BrowserAction onBreadcrumbClick = new BrowserAction(this, 1);
        EntryAdapter adapter4 = this.breadcrumbAdapter;
        adapter4.getClass();

        adapter4.onItemClick = onBreadcrumbClick;

        SelectionAction viewHolderToggleAll = new SelectionAction(this, 0);
        // The entry adapter gets both a per-item click action and a toggle-all action.
        adapter4.onToggleAll = viewHolderToggleAll;

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BrowserAction filesObserver = new BrowserAction(this, 2);

        ActionObserver filesObserverWrapper = new ActionObserver(filesObserver);
        MutableLiveData mutableLiveData1 = this.files;
        // Tied to the view's lifecycle, so updates stop when the view is destroyed even while the
        // fragment itself stays alive.
        mutableLiveData1.observe(viewLifecycleOwner, filesObserverWrapper);

        // One FragmentAction serves both the toolbar's navigation click and its menu listener.
        FragmentAction onBackPressed = new FragmentAction(this, 3);

        ViewBinding binding4 = this.binding;
        binding4.getClass();
        StorageBrowserBinding browserBinding4 = (StorageBrowserBinding) binding4;

        ScanClickListener navClickListener = new ScanClickListener(onBackPressed, 3);

        browserBinding4.toolbar.setNavigationOnClickListener(navClickListener);

        ViewBinding binding5 = this.binding;
        binding5.getClass();
        StorageBrowserBinding browserBinding5 = (StorageBrowserBinding) binding5;

        MenuClickListener menuItemListener = new MenuClickListener(7, this, onBackPressed);

        browserBinding5.toolbar.setOnMenuItemClickListener(menuItemListener);

        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        BrowserAction storagesCallback = new BrowserAction(this, 3);
        ActionObserver storagesObserver = new ActionObserver(storagesCallback);
        MutableLiveData mutableLiveData2 = this.storages;

        mutableLiveData2.observe(viewLifecycleOwner2, storagesObserver);

        // The first load starts at the shared external storage root, shown under the internal
        // storage label; flag 4 keeps that label and sets createNewCopy.
        File internalStorageDir = Environment.getExternalStorageDirectory();
        internalStorageDir.getClass();

        String internalStorageName = getString(R.string.internal_storage);

        loadDirectory(this, internalStorageDir, internalStorageName, 4);
    }
}
