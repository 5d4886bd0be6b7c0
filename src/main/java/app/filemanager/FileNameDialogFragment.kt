package app.filemanager

import com.fenrarel.xcleaner.R

/**
 * Base class for dialogs that allow user to enter a file name.
 */
abstract class FileNameDialogFragment : NameDialogFragment() {

  /**
   * Throws ClassCastException if dialogListener does not implement Listener.
   */
  protected open val listener: Listener
    get() = dialogListener as Listener

  override fun validateName(name: String): Boolean {
    // Base checks run first; the empty check comes before isNameTaken, so the listener never sees
    // an empty name.
    if (!super.validateName(name)) {
      return false
    }

    if (name.isEmpty()) {
      // User does not input a file name
      binding.inputLayout.error = getString(R.string.file_name_error_empty)
      return false
    }

    if (listener.isNameTaken(name)) {
      // File with same name already exists
      binding.inputLayout.error = getString(R.string.file_name_error_already_exists)
      return false
    }

    return true
  }

  /**
   * Notified about the dialog actions.
   */
  interface Listener : NameDialogFragment.NameDialogListener {

    /**
     * Returns true if a file with the [name] already exists.
     */
    fun isNameTaken(name: String): Boolean
  }
}
