/*
 * Shows a settings screen whose ViewPager holds two PlaceholderFragment pages that
 * SectionsPagerAdapter creates, each holding its tab index in its arguments. Each fragment
 * inflates a list layout, hides the storage card, and starts one AsyncTask by index: index 0 runs
 * GenericLoadTask, which builds a list of CleanItem objects off the main thread and posts a
 * CleanItemsAdapter to the RecyclerView on the UI thread, and any other index runs
 * SpecificLoadTask. The pager and the TabLayout are linked by listeners in both directions. The
 * activity hides the navigation bar with immersive-sticky flags on KitKat and later, and reapplies
 * them whenever the window regains focus.
 */
package com.fenrarel.xcleaner;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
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

import shared.ui.font.TypefaceManager;
import unnamed.BaseActivity;
import unnamed.CleanItemsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen with tabs listing the generic and the app specific clean items.
 */
public class SettingsActivity extends BaseActivity {

	private ViewPager viewPager;
	private SectionsPagerAdapter pagerAdapter;

	public void enableImmersiveMode() {
		// The immersive flags exist only from KitKat on, so older versions keep the normal system
		// bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			// The listener gets the decor view, so it can act on the same view that received the
			// flags.
			this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, getWindow().getDecorView()));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before setContentView; the flags go on the window's decor view, which is already
		// available.
		enableImmersiveMode();

		setContentView(R.layout.activity_clean_detail1);

			Toolbar toolbar = findViewById(R.id.toolbar);
			ViewUtils.applyToolbarTypeface(toolbar, this, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
			setSupportActionBar(toolbar);

			getSupportActionBar().setTitle(R.string.action_settings);

		// Initializing the ViewPagerAdapter
		pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the section adapter.
		viewPager = findViewById(R.id.container);
		viewPager.setAdapter(pagerAdapter);

		// Set up the tabs
		TabLayout tabLayout = findViewById(R.id.tabs);
		ViewUtils.applyTabTypeface(this, tabLayout, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));

		// The two listeners link the views both ways: a swipe selects the matching tab, and a tab
		// tap moves the pager.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

		// set up back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Tabs are added by hand, one per adapter page, so their titles follow getPageTitle.
		for (int i = 0; i < pagerAdapter.getCount() ; i++) {
			tabLayout.addTab(tabLayout
				.newTab()
				.setText(pagerAdapter.getPageTitle(i)));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			finish();
		}

		return super.onOptionsItemSelected(item);
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only for a page whose fragment is not already held
			// by the fragment manager.
			return PlaceholderFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Any position other than 0 gets the specific tab title.
			if (position == 0) {
            	return getString(R.string.tab_generic);
			} else {
            	return getString(R.string.tab_specific);
			}
		}
	}

	/**
	 * A fragment showing the clean items of one tab.
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the tab index.
		 */
		private static final String ARG_INDEX = "ARG_INDEX";

		View rootView;
		RecyclerView recyclerView;
		/**
		 * Copied from the arguments in onCreateView; it stays 0 until then.
		 */
		int argIndex = 0;

		public PlaceholderFragment() {
		}

		/**
		 * Returns a new instance of this fragment for the given tab index.
		 */
		public static PlaceholderFragment newInstance(int index) {
			// The index goes into the arguments bundle, so a fragment the system recreates still
			// knows its tab.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_INDEX, index);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Requires creation through newInstance; a fragment without arguments makes
			// getArguments return null here.
			argIndex = getArguments().getInt(ARG_INDEX);
			rootView = inflater.inflate(R.layout.fragment_clean_detail1, container, false);
			rootView.findViewById(R.id.cv_storage).setVisibility(View.GONE);

			// Setup RecyclerView
			View vList = rootView.findViewById(R.id.list);
			// If the list view is not a RecyclerView, no task starts and the page stays empty.
			if (vList instanceof RecyclerView) {
				Context context = vList.getContext();
				recyclerView = (RecyclerView) vList;
				recyclerView.setLayoutManager(new ViewUtils.WrapContentLinearLayoutManager(context));

				// fill in data
				try {
					// Index 0 loads the generic items; every other index loads the specific ones.
					if (argIndex == 0) {
						new GenericLoadTask().execute();
					} else {
						new SpecificLoadTask().execute();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			return rootView;
		}

		@Override
		public void onResume() {
			super.onResume();
		}

		////////////////////
		// Async Task Zone

		class SpecificLoadTask extends AsyncTask<Void, Void, Void> {
			// Declare Variables
			ProgressDialog progressDialog;
			List<CleanItem> items = new ArrayList<>();

			@Override
			protected Void doInBackground(Void... params) {

				// show junks
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {

						} catch (Throwable e) {
						} }
				});
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// show loading dialog now
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getString(R.string.loading));
				// The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
				// It is shown only while the activity is not finishing, and a failing show is
				// swallowed.
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				if (!getActivity().isFinishing()) {
					try {
						progressDialog.show();
					} catch (Throwable t) {}
				}
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				try {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} catch (Throwable t) {
				}
			}
		}

		class GenericLoadTask extends AsyncTask<Void, Void, Void> {
			// Declare Variables
			ProgressDialog progressDialog;
			/**
			 * Filled on the background thread, then copied into a new list before it reaches the
			 * adapter.
			 */
			List<CleanItem> items = new ArrayList<>();

			@Override
			protected Void doInBackground(Void... params) {
				// getActivity and getString run on the background thread; if the fragment is
				// detached, the Throwable this raises is caught here, and the list never gets an
				// adapter.
				try {

					// app cache
					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_app_cache),
							getString(R.string.auto_clean_item_app_cache_summary),
							R.drawable.app_cache, 0));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_empty_directories),
							getString(R.string.auto_clean_item_empty_directories_summary),
							R.drawable.empty_dir_ic, 1));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_temporary_files),
							getString(R.string.auto_clean_item_temporary_files_summary),
							R.drawable.temp_ic, 7));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_usb_files),
							getString(R.string.auto_clean_item_usb_files_summary),
							R.drawable.file_ic, 10));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_lost_directories),
							getString(R.string.auto_clean_item_lost_directories_summary),
							R.drawable.lost_dir_ic, 8));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_log_files),
							getString(R.string.auto_clean_item_log_files_summary),
							R.drawable.log_files, 9));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_obsolete_apks),
							getString(R.string.auto_clean_item_obsolete_apks_summary),
							R.drawable.apk_ic, 2));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_thumnail_cache),
							getString(R.string.auto_clean_item_thumnail_cache_summary),
							R.drawable.thumbnail_cache_ic, 3));

					items.add(new CleanItem(getActivity(),
							getString(R.string.auto_clean_item_ad_junk),
							getString(R.string.auto_clean_item_ad_junk_summary),
							R.drawable.ad_ic, 4));

					try {
						// getPackageInfo throws when the package is missing; the catch then leaves
						// only the nine base items, while an installed package adds two more for
						// eleven.
						PackageInfo waPkInfo = getActivity().getPackageManager().getPackageInfo("com.whatsapp", 0);
						if (waPkInfo != null) {
							items.add(new CleanItem(getActivity(),
									getString(R.string.auto_clean_item_whatsapp_sent),
									getString(R.string.auto_clean_item_whatsapp_sent_summary),
									R.drawable.whatsapp_ic, 12));
							items.add(new CleanItem(getActivity(),
									getString(R.string.auto_clean_item_whatsapp_received),
									getString(R.string.auto_clean_item_whatsapp_received_summary),
									R.drawable.whatsapp_ic, 13));
						}
					} catch (Throwable e) {
					}

					// show junks
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try {
								recyclerView.setAdapter(new CleanItemsAdapter(new ArrayList(items)));
							} catch (Throwable e) {
							} }
					});
				} catch (Throwable t) {
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

				// show loading dialog now
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getString(R.string.loading));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				// Same guard as in SpecificLoadTask: the dialog is skipped while the activity is
				// finishing.
				if (!getActivity().isFinishing()) {
					try {
						progressDialog.show();
					} catch (Throwable t) {}
				}
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);

				try {
					// onPostExecute runs on the main thread after doInBackground returns, so the
					// dialog closes once loading is done.
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
				} catch (Throwable t) {
				}
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// The flags are set again each time the window regains focus, for example after a dialog
		// such as the loading dialog closes, so the navigation bar is hidden again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
			this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
