package app.filemanager

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.fenrarel.xcleaner.R
import java.io.File

/**
 * A dialog for renaming a file.
 */
class RenameFileDialogFragment : FileNameDialogFragment() {

  override val titleResId = R.string.rename
  override val initialName get() = file?.name ?: ""

  override val listener: Listener
    get() = super.listener as Listener

  private var file: File? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Get file from arguments
    val path = arguments?.getString("file") ?: ""
    // Assigned before super.onCreateDialog, so any read of initialName during that call already
    // sees the file.
    file = File(path)

    val dialog = super.onCreateDialog(savedInstanceState)
    // On recreation the restored selection is kept. The first time, "report.pdf" selects
    // characters 0 to 6, leaving ".pdf" unselected.
    if (savedInstanceState == null) {
      // Select file name without extension when the dialog opens for the first time
      binding.editText.setSelection(0, file?.nameWithoutExtension?.length ?: 0)
    }
    return dialog
  }

  override fun onNameConfirmed(name: String) {
    // file is always assigned in onCreateDialog before the name can be confirmed.
    listener.onFileRenamed(file!!, name)
  }

  /**
   * Notified about the dialog actions.
   */
  interface Listener : FileNameDialogFragment.Listener {

    /**
     * Invoked when user renames the file.
     */
    fun onFileRenamed(file: File, name: String)
  }

  companion object {

    /**
     * Shows the [RenameFileDialogFragment].
     *
     * @param file File to rename.
     * @param fragmentManager FragmentManager to show the dialog fragment.
     */
    fun show(file: File, fragmentManager: FragmentManager) {
      val args = Bundle()
      // Only the path is stored, so the dialog can rebuild its File from arguments when recreated.
      args.putString("file", file.absolutePath)
      val dialog = RenameFileDialogFragment().apply {
        arguments = args
      }
      dialog.show(fragmentManager, null)
    }
  }
}
