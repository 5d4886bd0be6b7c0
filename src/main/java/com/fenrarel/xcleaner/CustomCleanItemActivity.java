/*
 * Lets the user add or remove a custom clean item made of a name, a filesystem path and an
 * optional installed app. onCreate wires the inputs and the listener objects, and fills the app
 * autocomplete through loadInstalledApps. When the launching intent carries a non-empty name and
 * path, the screen becomes read-only and shows a delete button instead of save. saveItem validates
 * the fields and registers the item with the application's scanner registry, turning the typed app
 * label into a package name through packageNamesByLabel. removeItem deregisters the item, and both
 * methods set MainActivity.autoScanPending and finish.
 */
package com.fenrarel.xcleaner;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import net.rdrei.android.dirchooser.DirectoryChooserActivity;

import shared.ui.font.TypefaceManager;
import unnamed.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomCleanItemActivity extends BaseActivity {

	private AutoCompleteTextView appInput;
	private EditText pathInput;
	private EditText nameInput;
	Button saveButton;

	/**
	 * Set to true only when the intent supplies both a name and a path.
	 */
	boolean editMode = false;

	/**
	 * Maps each installed app's visible label to its package name; isKnownApp and saveItem read
	 * it. Two apps with the same label keep only the later package, since put replaces the earlier
	 * entry.
	 */
	Map<String,String> packageNamesByLabel = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_clean_item);

			Toolbar toolbar = findViewById(R.id.toolbar);
			ViewUtils.applyToolbarTypeface(toolbar, this, TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
			setSupportActionBar(toolbar);
			getSupportActionBar().setTitle(R.string.title_activity_custom_clean_item);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		appInput = findViewById(R.id.custom_app);

		// Must run after appInput is found, because it attaches the adapter to that view.
		loadInstalledApps();

		pathInput = findViewById(R.id.custom_path);
		pathInput.setOnClickListener(new PathClickListener(this));

		nameInput = findViewById(R.id.custom_name);

		appInput.setTypeface(TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
		pathInput.setTypeface(TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));
		nameInput.setTypeface(TypefaceManager.getInstance(this).getTypeface("Roboto-Light.ttf"));


		saveButton = findViewById(R.id.custom_save_button);
		saveButton.setTypeface(TypefaceManager.getInstance(this).getTypeface("Roboto-Regular.ttf"));

		saveButton.setOnClickListener(new SaveClickListener(this));
		Intent intent = this.getIntent();
		if (intent != null) {
			String name = intent.getStringExtra("name");
			String path = intent.getStringExtra("path");
			String packageName = intent.getStringExtra("packageName");

			// set edit mode
			if (name != null && !name.isEmpty() && path != null && !path.isEmpty()) {
				editMode = true;
				nameInput.setText(name);
				pathInput.setText(path);
				appInput.setText(packageName == null ? "" : packageName);

				pathInput.setEnabled(false);
				nameInput.setEnabled(false);

				appInput.setEnabled(false);
				saveButton.setVisibility(View.GONE);

				Button deleteButton = findViewById(R.id.custom_delete_button);
				deleteButton.setTypeface(TypefaceManager.getInstance(this).getTypeface("Roboto-Regular.ttf"));

				deleteButton.setVisibility(View.VISIBLE);

				// The delete listener gets the original intent values, not whatever the fields
				// show.
				deleteButton.setOnClickListener(new DeleteClickListener(this, name, path, packageName));
			}
		}
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


	final void saveItem() {
		// Clears errors from an earlier attempt so only this attempt's problems are shown.
		nameInput.setError(null);
		pathInput.setError(null);
		appInput.setError(null);

		String name = nameInput.getText().toString();
		String path = pathInput.getText().toString();
		String appName = appInput.getText().toString();

		if (name == null) {
			name = "";
		}
		if (path == null) {
			path = "";
		}
		if (appName == null) {
			appName = "";
		}

		boolean cancel = false;
		View focusView = null;

		// Checks run in the order path, name, app, and focusView ends on the last field that
		// failed; for example, a bad path plus a bad app label focuses the app field. An empty
		// path passes this check.
		if (!TextUtils.isEmpty(path) && !isExistingPath(path)) {
			pathInput.setError(getString(R.string.error_invalid_path));
			focusView = pathInput;
			cancel = true;
		}

		if (TextUtils.isEmpty(name)) {
			nameInput.setError(getString(R.string.error_field_required));
			focusView = nameInput;
			cancel = true;
		} else if (!isValidName(name)) {
			nameInput.setError(getString(R.string.error_invalid_name));
			focusView = nameInput;
			cancel = true;
		}

		// An empty app field skips the check; otherwise the label must match a key exactly.
		if (appName.length() > 0 && !isKnownApp(appName)) {
			appInput.setError(getString(R.string.error_invalid_appname));
			focusView = appInput;
			cancel = true;
		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			JunkCleaner app = (JunkCleaner) getApplication();
			// register scanner
			app.getScannerRegistry().addCustomScanner(name, path, packageNamesByLabel.get(appName));

			// show a toast and close the activity
			try {
				// A failing toast is swallowed, so the item still counts as saved and the activity
				// still finishes.
				Toast.makeText(this, R.string.custom_clean_item_added, Toast.LENGTH_LONG).show();
			} catch (Throwable t) {}

			MainActivity.autoScanPending = true;

			finish();
		}
	}

	/**
	 * Requires at least 4 characters: "logs" passes, "tmp" fails.
	 */
	private boolean isValidName(String name) {
		return name.length() >= 4;
	}
	private boolean isKnownApp(String appName) {
		String value = packageNamesByLabel.get(appName);
		// The package name found for the label must be longer than one character.
		return value != null && value.length() > 1;
	}
	private boolean isExistingPath(String path) {
		// The path is tested exactly as typed.
		return new File(path).exists();
	}

	/**
	 * Rebuilds the label map and the suggestion list from the installed packages, leaving out this
	 * app's own package.
	 */
	private void loadInstalledApps() {
		PackageManager pm = getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);

		ArrayList<String> allWords = new ArrayList<>();

		if (packageNamesByLabel != null) {
			packageNamesByLabel.clear();
		}
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo pInfo = packages.get(i);
			if (!pInfo.packageName.equals(getPackageName())) {
				String label = pInfo.applicationInfo.loadLabel(pm).toString();
				allWords.add(label);
				packageNamesByLabel.put(label, pInfo.packageName);
			}
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, allWords);
		appInput.setAdapter(adapter);
		appInput.setThreshold(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// result of the folder picker
		if (requestCode == 8758 && resultCode == DirectoryChooserActivity.RESULT_CODE_DIR_SELECTED) {
			// Only a result with request code 8758 and the library's directory-selected code
			// changes the path; the chosen directory comes in the "selected_dir" extra.
			pathInput.setText(intent.getStringExtra("selected_dir"));
		}
	}

	final void removeItem(String name, String path, String packageName) {
		JunkCleaner app = (JunkCleaner) getApplication();
		// deregister scanner
		app.getScannerRegistry().removeCustomScanner(name, path, packageName);

		// show a toast and close the activity
		try {
			Toast.makeText(this, R.string.custom_clean_item_removed, Toast.LENGTH_LONG).show();
		} catch (Throwable t) {
		}

		MainActivity.autoScanPending = true;

		finish();
	}
}
