/*
 * Shows every JunkItem of one category as a page with a matching tab. onCreate gathers the entries
 * of each cached category whose type equals parent_type into items, then builds the adapter, tabs
 * and pager from that list. Each DetailFragment carries only its page index and reads its entry
 * back from the activity's items. It also reads the activity's parentType, which decides the icon,
 * the package line and the storage-settings button. A page's button passes the parent type and the
 * index on to CleanChildrenActivity. The window is kept in sticky immersive mode, and the pager
 * opens at child_index.
 */
package com.fenrarel.xcleaner;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shared.ui.font.TypefaceManager;
import unnamed.BaseActivity;
import unnamed.JunkCategory;
import unnamed.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed screen with one page per entry (JunkItem) of the category whose type equals the
 * "parent_type" extra. It reuses the first detail screen's layout and menu.
 */
public class CleanDetail2Activity extends BaseActivity {

    private ViewPager viewPager;
    private ItemPagerAdapter pagerAdapter;

    private int activityType = 0;
    /**
     * The type of the category whose entries are shown. Every fragment reads it for per-entry
     * behaviour, and it is passed on to CleanChildrenActivity.
     */
    private int parentType = 0;
    private int childIndex = 0;
    /**
     * Static and shared by all instances; each fragment's LoadTask sets it to false when it
     * starts.
     */
    public static boolean isLoading;

    /**
     * Position i in this list is both page i and the child_index that page's fragment carries.
     */
    List<JunkItem> items = new ArrayList<>();
    /**
     * Static and shared by all instances. Each onCreate overwrites it with the application's
     * cachedItems.
     */
    static ArrayList cacheHolder;

    /**
     * Hides the navigation bar with sticky immersive flags on KitKat and later. The listener below
     * reapplies the hide flag whenever the bar reappears.
     */
    public void enableImmersiveMode() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            final int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);

            // Hide the navigation bar again whenever it becomes visible.
            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // The masked value is zero only once the navigation bar is visible
                            // again, so the flag is re-set only then.
                            if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableImmersiveMode();
        setContentView(R.layout.activity_clean_detail1);

        // Reset before it is filled, because the loop below only appends with addAll.
        items = new ArrayList<>();
        cacheHolder = ((JunkCleaner)getApplication()).cachedItems;

        // Set up the toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewUtils.applyToolbarTypeface(toolbar, this, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
        setSupportActionBar(toolbar);

        try {
            activityType = getIntent().getIntExtra("activity_type", 0);
            parentType = getIntent().getIntExtra("parent_type", 0);
            childIndex = getIntent().getIntExtra("child_index", 0);

        } catch (Exception ex) {
            // If reading any extra throws, all three fall back to 0, the same values missing
            // extras give.
            activityType = 0;
            parentType = 0;
            childIndex = 0;
        }


        // Filled from a clone of cachedItems, so later changes to that list do not affect which
        // entries this screen gathers.
        List<JunkCategory> categories = new ArrayList<>();

        if(activityType == 0) {
            // Missing extras read as 0. Both branches read the application's cachedItems.
            categories = (List<JunkCategory>) ((JunkCleaner)getApplication()).cachedItems.clone();
        }
        else {
            categories = (List<JunkCategory>) ((JunkCleaner)getApplication()).cachedItems.clone();
        }

        // Every category with the matching type contributes its entries, in list order. Categories
        // whose items is null are skipped. The position in items becomes both the page
        // index and the child index passed on.
        for (int i = 0; i < categories.size(); i++)
            if (categories.get(i).type == parentType && categories.get(i).items != null)
                items.addAll(categories.get(i).items);

        // Only parent types 0 and 4 set a title here. For any other type this method sets no
        // title.
        switch(parentType)
        {
            case 0:
                getSupportActionBar().setTitle(R.string.auto_clean_item_app_cache);
                break;

            case 4:
                getSupportActionBar().setTitle(R.string.auto_clean_item_ad_junk);
                break;

        }

        // Built only after items is complete, since the tab loop below asks the adapter for counts
        // and titles at once.
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());

        TabLayout tabLayout = findViewById(R.id.tabs);

        // One tab per entry, titled with the entry's name. If no category matches, there are no
        // tabs and no pages.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }


        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        ViewUtils.applyTabTypeface(this, tabLayout, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // childIndex indexes the items built above; for example, 2 opens the third entry.
        // ViewPager clamps a value past the last page to the last page.
        viewPager.setCurrentItem(childIndex);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_clean_detail1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        // Settings and the exclusion list replace this screen: it finishes after starting them.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
            return true;
        }else if (id == R.id.action_exclusionlist) {
            startActivity(new Intent(this, WhitelistActivity.class));
            finish();
            return true;
        }else if (id == android.R.id.home) {
            // After finishing, the up item still goes on to the base handler, whose result is
            // returned.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the immersive flags each time the window regains focus, because the system may
        // have cleared them meanwhile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Inner class reading the activity's items; page position i shows items index i.
     */
    public class ItemPagerAdapter extends FragmentPagerAdapter {
        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            if (items != null && !items.isEmpty())
                return items.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {

            if (items != null && !items.isEmpty())
            {
                // Passes the position itself, and the fragment uses it as an index into items.
                return DetailFragment.newInstance(position);
            }
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles use the entry's name, in the same order as items.
            if (items != null && !items.isEmpty())
                return items.get(position).name;
            else
                return "";
        }
    }


    /**
     * Works only inside CleanDetail2Activity, whose items and parentType it reads through
     * getActivity.
     */
    public static class DetailFragment extends Fragment {
        public ImageView iconView;
        public TextView headerView;
        public TextView summaryView1;
        public TextView summaryView2;
        public TextView summaryView3;
        public RelativeLayout buttonLayout, editButtonLayout;

        JunkItem item;
        View rootView;
        RecyclerView recyclerView;

        /**
         * The index is kept in the arguments bundle, which the fragment manager restores when it
         * recreates the fragment.
         */
        public static DetailFragment newInstance(int childIndex) {
            DetailFragment fragment = new DetailFragment();

            Bundle args = new Bundle();
            args.putInt("child_index", childIndex);
            fragment.setArguments(args);
            return fragment;
        }

        int childIndex = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Bundle arguments = getArguments();
            // getInt gives 0 when the key is absent.
            childIndex = arguments.getInt("child_index");

            // The index comes from the adapter position, so it is valid as long as items has not
            // changed since the pager was built.
            item =((CleanDetail2Activity) getActivity()).items.get(childIndex);
            // Entries carry the type of their category. App-cache entries are the cache folders
            // under Android/data/<package>, so they name an app and show its icon; others do not.
            int type = ((CleanDetail2Activity) getActivity()).parentType;
            // An entry with a children list counts its children, so 3 children show as 3 items. An
            // entry without that list counts as one item.
            int itemCount = item.children != null ? item.children.size() : 1;
            // For type 0 the name of the entry's parent folder is taken as the package name; a
            // folder Android/data/com.example.app/cache gives com.example.app. Other types get
            // null.
            String packageName = type == 0 ? item.file.getParentFile().getName() : null;
            Drawable icon = null;
            try {
                // A name that matches no installed package throws NameNotFoundException. The
                // exception is ignored, icon stays null and the layout's default image is kept.
                icon = packageName == null ? null : getActivity().getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
            }

            rootView = inflater.inflate(R.layout.fragment_clean_detail1, container, false);


            iconView = rootView.findViewById(R.id.iconView);
            headerView = rootView.findViewById(R.id.tv_header);
            summaryView1 = rootView.findViewById(R.id.tv_summary1);
            summaryView2 = rootView.findViewById(R.id.tv_summary2);
            summaryView3 = rootView.findViewById(R.id.tv_summary3);

            buttonLayout = rootView.findViewById(R.id.lin_item_button);
            editButtonLayout = rootView.findViewById(R.id.lin_item_button_edit);

            headerView.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Regular.ttf"));
            summaryView1.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));
            summaryView2.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));
            summaryView3.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));


            // Only type 5 entries show the extra button, which opens the system memory-card
            // settings. If starting that screen throws, the exception is caught and printed.
            if(type == 5){

                editButtonLayout.setVisibility(View.VISIBLE);
                editButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_MEMORY_CARD_SETTINGS);
                            getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }

            headerView.setText(item.name);
            // itemCount picks the plural form and fills the number, so 1 gives the singular string
            // and 3 the plural one.
            summaryView2.setText(getActivity().getResources().getQuantityString(R.plurals.xx_items, itemCount, itemCount));
            summaryView1.setText(getActivity().getString(R.string.can_be_freed, ViewUtils.formatSize(getActivity(), item.size)));
            // For non-app entries this reads "Packagename: null", but the check below hides the
            // line in that case.
            summaryView3.setText("Packagename: " + packageName);

            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setCropToPadding(true);
            }

            // Hides the package line when no package name was derived, which covers every type
            // other than 0, and when the folder name is empty.
            if(packageName == null || (packageName != null && packageName.isEmpty()))
                summaryView3.setVisibility(View.GONE);


            // Each tap starts a new CleanChildrenActivity; this screen stays open underneath.
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), CleanChildrenActivity.class);

                    Bundle bundle = new Bundle();
                    // The bundle carries the parent type and child index, not the object itself.
                    bundle.putInt("parent_type", ((CleanDetail2Activity) getActivity()).parentType);
                    // The page's own index, so the next screen can pick this exact entry out of
                    // the category.
                    bundle.putInt("child_index", childIndex);
                    intent.putExtra("bundle", bundle);
                    // CleanChildrenActivity finds the category by fragment_type and lists the
                    // bundle's entry alone.
                    intent.putExtra("fragment_type", ((CleanDetail2Activity) getActivity()).parentType);
                    startActivity(intent);
                }
            });

            View listView = rootView.findViewById(R.id.list);

            // The list is set up, and loading started, only when the layout's list view is a
            // RecyclerView.
            if (listView instanceof RecyclerView) {
                Context context = listView.getContext();
                recyclerView = (RecyclerView) listView;
                recyclerView.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));

                try
                {
                    // Starts a LoadTask each time this fragment's view is created.
                    new LoadTask().execute();


                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            return rootView;
        }

        Runnable delayedTask;

        {
            // Assigned in an instance initializer, so it exists before onResume or onPause first
            // use it.
            delayedTask = new Runnable() {
                @Override
                public void run() {
                }
            };
        }

        /**
         * Inner class tied to its fragment. It shows a blocking progress dialog before the
         * background step and dismisses it afterwards on the main thread.
         */
        class LoadTask extends AsyncTask<Void, Void, Void>  {
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                isLoading = false;


                progressDialog  = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.loading_junk));
                progressDialog.setCancelable(false);

                // Neither back nor an outside tap closes the dialog; only onPostExecute does.
                progressDialog.setCanceledOnTouchOutside(false);

                // Unlike the category screen, this also checks that the fragment is still attached
                // before showing the dialog. Errors from show are swallowed.
                if(getActivity() != null && !getActivity().isFinishing())
                {
                    try { progressDialog.show(); } catch (Throwable e) {}
                }


            }

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {


                        }

                    });
                } catch (final Throwable e) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                try {
                    // Dismiss errors are swallowed because the window may already be gone when the
                    // task finishes.
                    if (progressDialog != null)
                        progressDialog.dismiss();

                } catch (final Throwable e) {

                }

            }


        }

        /**
         * Handler() binds to the looper of the thread that builds the fragment; here that is the
         * main thread.
         */
        Handler handler = new Handler();

        @Override
        public void onPause() {
            super.onPause();
            // Removing on pause, paired with the delayed post on resume, stops the task from
            // running while the fragment is paused.
            handler.removeCallbacks(delayedTask);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Each resume queues one run, one second later.
            handler.postDelayed(delayedTask, 1000);
        }
    }
}
