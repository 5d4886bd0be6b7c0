package app.filemanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat

object StoragePermissions {

  private fun isMarshmallowOrLater() = isSdkAtLeast(Build.VERSION_CODES.M)

  /**
   * Below Marshmallow every permission is reported as granted.
   */
  private fun hasPermission(context: Context, permission: String) =
    if (!isMarshmallowOrLater()) {
      // runtime permissions don't exist on SDK lower than Marshmallow
      true
    } else {
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

  private fun isSdkAtLeast(sdk: Int) = Build.VERSION.SDK_INT >= sdk

  fun hasNotificationPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      hasPermission(context, "android.permission.POST_NOTIFICATIONS")
    } else {
      // Notifications don't require any permission lower than Tiramisu
      true
    }
  }

  fun hasStoragePermission(context: Context): Boolean {
    // On R and later only All Files Access counts; WRITE_EXTERNAL_STORAGE is not consulted.
    return if (isAndroidROrLater()) Environment.isExternalStorageManager()
    else hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
  }

  fun isAndroidROrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
  }

  /**
   * Opens the settings where the user can grant “All Files Access”.
   *
   * @param activity Activity that starts the intent.
   * @param requestCode Code of the request.
   */
  fun openAllFilesAccessSettings(activity: Activity, requestCode: Int) {
    // These settings actions exist only from R on, so older versions open nothing and no result
    // arrives.
    if (!isAndroidROrLater()) return

    // The app-specific screen is tried first. If launching it throws, the general list of apps is
    // opened with the same requestCode.
    try {
      // Open settings for the current app. Note that not all devices support this.
      val uri = Uri.parse("package:" + activity.packageName)
      val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      intent.data = uri
      activity.startActivityForResult(intent, requestCode)

    } catch (ignored: Exception) {
      // Open settings listing all the apps.
      val intent = Intent()
      intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
      activity.startActivityForResult(intent, requestCode)
    }
  }
}
