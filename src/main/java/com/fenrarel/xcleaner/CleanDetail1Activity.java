/*
 * Shows the junk categories from the application's cachedItems as swipeable pages with matching
 * tabs, one DetailFragment per category. onCreate copies cachedItems into items before it builds
 * ItemPagerAdapter, because the adapter and every fragment read items through the activity. Each
 * fragment looks its category up again by type. Tabs and pager are linked in both directions, and
 * the pager moves to the child_index page as the last step. Each page's button opens
 * CleanChildrenActivity for that category's type, and the window returns to sticky immersive mode
 * whenever it regains focus.
 */
package com.fenrarel.xcleaner;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed screen with one page per junk category of the application's cachedItems. The
 * "activity_type" extra picks the generic or the specific title. The "child_index" extra picks the
 * page shown first.
 */
public class CleanDetail1Activity extends BaseActivity {

    private ViewPager viewPager;
    private ItemPagerAdapter pagerAdapter;
   /**
    * Static, so every instance shares it, and each DetailFragment's LoadTask sets it to false when
    * it starts.
    */
   public static boolean isLoading;
    private int activityType = 0;
    private int childIndex = 0;

    /**
     * Holds the clone of cachedItems made in onCreate. The adapter's count, titles and pages, and
     * each fragment's lookup, all read this list, so it must be filled before the adapter is
     * created.
     */
    List<JunkCategory> items = new ArrayList<>();

    /**
     * Applies sticky immersive flags that hide the navigation bar on KitKat and later. Older
     * versions are left unchanged.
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
                            // The masked value is zero only after the navigation bar has been
                            // shown again. The flag is set only then, so the change this call
                            // causes does not trigger the listener's action a second time.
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
        // Set up the toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewUtils.applyToolbarTypeface(toolbar, this, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
        setSupportActionBar(toolbar);

        try {
            // Missing extras read as 0, so a bare intent shows the generic title and opens the
            // first tab.
            activityType = getIntent().getIntExtra("activity_type", 0);
            childIndex = getIntent().getIntExtra("child_index", 0);

        } catch (Exception ex) {
            // If reading the extras throws, both values fall back to the same defaults that
            // missing extras give.
            activityType = 0;
            childIndex = 0;
        }


        // Any nonzero activity_type selects the specific title.
        if(activityType == 0) {
            // Both branches take the same clone of cachedItems and differ only in the title. The
            // cast is unchecked, so a non-JunkCategory entry fails only later, when it is read as
            // one.
            items = (List<JunkCategory>) ((JunkCleaner)getApplication()).cachedItems.clone();
            getSupportActionBar().setTitle(R.string.tab_generic);

        }
        else {
            items = (List<JunkCategory>) ((JunkCleaner)getApplication()).cachedItems.clone();
            getSupportActionBar().setTitle(R.string.tab_specific);
        }

        // Created only after items is set, because getCount and getPageTitle read items in the tab
        // loop just below.
        pagerAdapter = new ItemPagerAdapter(getSupportFragmentManager());

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Adds one tab per page, titled with the category title. When items is empty no tab is
        // added and the pager has no pages.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        ViewUtils.applyTabTypeface(this, tabLayout, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));

        // These two listeners keep pager and tabs in step: a swipe selects the matching tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Done after the adapter is attached, so the index refers to real pages. ViewPager clamps
        // an index past the last page to the last page.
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

        // Settings and the exclusion list replace this screen: the activity finishes after
        // starting them, so pressing back does not return here.
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
            return true;
        }else if (id == R.id.action_exclusionlist) {
            startActivity(new Intent(this, WhitelistActivity.class));
            finish();
            return true;
        }
        else if (id == android.R.id.home) {
            // The up arrow only closes this screen and returns to whatever started it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Reapplies the immersive flags each time the window regains focus, for example after a
        // dialog closes, because the system may have cleared them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Inner, non-static class, so it reads the enclosing activity's items directly. Page position
     * i maps to items index i.
     */
    public class ItemPagerAdapter extends FragmentPagerAdapter {
        public ItemPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // A null or empty items gives zero pages.
            if (items != null && !items.isEmpty())
                return items.size();
            else
                return 0;
        }

        @Override
        public Fragment getItem(int position) {

            if (items != null && !items.isEmpty())
            {
                // The fragment receives only the category's type, not the object, and finds the
                // category again by that type in onCreateView.
                JunkCategory category = items.get(position);
                return DetailFragment.newInstance(category.type);
            }
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            if (items != null && !items.isEmpty())
                return items.get(position).title;
            else
                return "";
        }
    }


    /**
     * Static so the fragment manager can recreate it from its arguments. It reaches items through
     * getActivity cast to CleanDetail1Activity, so it works only when hosted by that activity.
     */
    public static class DetailFragment extends Fragment {
        public ImageView iconView;
        public TextView headerView;
        public TextView summaryView1;
        public TextView summaryView2;
        public TextView summaryView3;
        public RelativeLayout buttonLayout;

        JunkCategory item;
         View rootView;
        RecyclerView recyclerView;
        /**
         * Stays true only for fragment types 0, 2 and 4, as decided in onCreateView.
         */
        boolean isExpandable = true;
        Handler handler = new Handler();

        /**
         * The type goes into the arguments bundle, which the fragment manager keeps when it
         * recreates the fragment; plain fields are not kept.
         */
        public static DetailFragment newInstance(int fragmentType) {
            DetailFragment fragment = new DetailFragment();

            Bundle args = new Bundle();
            args.putInt("fragment_type", fragmentType);
            fragment.setArguments(args);
            return fragment;
        }

        int fragmentType = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            Bundle arguments = getArguments();
            // getInt gives 0 when the key is absent.
            fragmentType = arguments.getInt("fragment_type");


            // Linear scan with no break: when several categories share a type, the last one wins.
            // If none matches, item stays null.
            for (int i = 0; i < ((CleanDetail1Activity) getActivity()).items.size(); i++)
                if (((CleanDetail1Activity) getActivity()).items.get(i).type == fragmentType)
                    item = ((CleanDetail1Activity) getActivity()).items.get(i);

            rootView = inflater.inflate(R.layout.fragment_clean_detail1, container, false);

            // With no matching category the whole activity is closed instead of an empty page
            // being shown. The inflated view is returned unfilled.
            if (item == null) {
                getActivity().finish();
                return rootView;
            }

            iconView = rootView.findViewById(R.id.iconView);
            headerView = rootView.findViewById(R.id.tv_header);
            summaryView1 = rootView.findViewById(R.id.tv_summary1);
            summaryView2 = rootView.findViewById(R.id.tv_summary2);
            summaryView3 = rootView.findViewById(R.id.tv_summary3);

            buttonLayout = rootView.findViewById(R.id.lin_item_button);

            // Only fragment types 0, 2 and 4 are expandable
            if (fragmentType != 0 && fragmentType != 2 && fragmentType != 4) {
                isExpandable = false;
            }

            // The third summary line is always hidden on this screen.
            summaryView3.setVisibility(View.GONE);

            headerView.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Regular.ttf"));
            summaryView1.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));
            summaryView2.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));
            summaryView3.setTypeface(TypefaceManager.getInstance(getActivity()).getTypeface("Roboto-Light.ttf"));

            headerView.setText(item.title);
            // itemCount both picks the plural form and fills the format argument: 1 gives the
            // singular string, 3 gives the plural string with 3.
            summaryView2.setText(getActivity().getResources().getQuantityString(R.plurals.xx_items, item.itemCount, item.itemCount));
            summaryView1.setText(getActivity().getString(R.string.can_be_freed, ViewUtils.formatSize(getActivity(), item.totalSize)));


            // An icon of 0 means no resource, so the layout's default image stays.
            if (item.icon != 0) {
                iconView.setImageResource(item.icon);
                iconView.setCropToPadding(true);
            }

            // Each tap starts a new CleanChildrenActivity without finishing this screen, so back
            // returns to the same tab.
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), CleanChildrenActivity.class);

                    Bundle bundle = new Bundle();
                    // The category goes to CleanChildrenActivity as its type, and that screen
                    // finds it again in the application's cachedItems.
                    bundle.putInt("fragment_type", item.type);
                    intent.putExtras(bundle);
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
                    // A LoadTask starts each time this fragment's view is created, so a page whose
                    // view is rebuilt shows the dialog again.
                    new LoadTask().execute();


                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }


            return rootView;
        }

        /**
         * Inner class tied to its fragment. It shows a blocking progress dialog before the
         * background step and dismisses it afterwards; both steps run on the main thread.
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
                // Neither back nor a tap outside closes the dialog; only onPostExecute dismisses
                // it.
                progressDialog.setCancelable(false);

                progressDialog.setCanceledOnTouchOutside(false);

                // The dialog is not shown while the activity is finishing. Errors from show, for
                // example when the window is already gone, are swallowed.
                if(!getActivity().isFinishing()) {

                    try {progressDialog.show();} catch (Throwable e) {}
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
                    // Dismiss errors are swallowed because the dialog's window may already be
                    // detached when the task ends.
                    if (progressDialog != null)
                        progressDialog.dismiss();

                } catch (final Throwable e) {

                }

            }


        }

        /**
         * Posted one second after every resume and removed on every pause, so it never runs while
         * the fragment is paused and repeated resumes do not queue several copies.
         */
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

        @Override
        public void onPause() {
            super.onPause();
            handler.removeCallbacks(delayedTask);
        }

        @Override
        public void onResume() {
            super.onResume();
            handler.postDelayed(delayedTask, 1000);
        }
    }
}
