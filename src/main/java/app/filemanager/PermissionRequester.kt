package app.filemanager

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * Utility class to handle permission request.
 *
 * @param context Context that is used for permission checking.
 */
class PermissionRequester(private val context: Context) {

  private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
  private var resultCallback: ((Boolean, Map<String, Boolean>) -> Unit)? = null

  /**
   * Registers the permission request launcher. Only a Fragment or a ComponentActivity is supported.
   *
   * @param lifecycleOwner `this` Fragment or Activity.
   */
  fun register(lifecycleOwner: LifecycleOwner) {
    registerLauncher(lifecycleOwner)
  }

  private fun registerLauncher(owner: LifecycleOwner) {
    // Only the first registration takes effect; later owners are ignored and the first launcher
    // stays in use.
    if (permissionLauncher != null) {
      return
    }

    // Callback for the result from requesting permissions.
    fun permissionCallback(permissions: Map<String, Boolean>) {
      // return true only if all permissions were granted
      val allGranted =
        if (permissions.values.isEmpty()) false else permissions.values.reduce { acc, b -> acc && b }
      // An empty result map counts as not granted.
      resultCallback?.invoke(allGranted, permissions)
    }

    // Fragments register through the host activity's registry under a fixed key, bound to the
    // fragment's lifecycle. Any other owner leaves the launcher null, and requests that need
    // prompting then never call back.
    permissionLauncher = when (owner) {
      is Fragment -> owner.requireActivity().activityResultRegistry.register(
        "requestPermissionLauncher",
        owner,
        ActivityResultContracts.RequestMultiplePermissions(),
        ::permissionCallback)

      is ComponentActivity -> owner.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), ::permissionCallback)

      else -> null
    }
  }

  /**
   * Requests the [permissions] unless all of them are already granted. Afterwards invokes
   * [callback] method.
   *
   * Note: Requesting a permission is only supported from the Fragment or an Activity.
   *
   * @param permissions Array of the permission names.
   * @param callback Callback that is called after requesting the permissions. First parameter
   * signals whether all of the permissions were granted. Second parameter maps each permission
   * to whether it was granted.
   */
  fun requestPermissions(permissions: Array<String>,
                         callback: ((Boolean, Map<String, Boolean>) -> Unit)?) {
    // permissions must not be empty, because reduce throws on an empty list.
    val allPermissionsGranted = permissions.map {
      isPermissionGranted(context, it)
    }.reduce { acc, b -> acc && b }

    // When everything is already granted, no prompt is shown and every permission is reported as
    // true.
    if (allPermissionsGranted) {
      // All permissions have been granted anyway
      callback?.invoke(true, permissions.map { it to true }.toMap())
    } else {
      // Only the latest callback is kept, so a request made before the previous result arrives
      // replaces its receiver.
      resultCallback = callback
      permissionLauncher?.launch(permissions)
    }
  }

  companion object {
    fun isPermissionGranted(context: Context, permission: String) =
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
  }
}
