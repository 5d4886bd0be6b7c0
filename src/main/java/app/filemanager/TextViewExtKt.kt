package app.filemanager

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Adds the [TextWatcher] so as to clear error text on all [textInputLayouts] when user types.
 *
 * @param textInputLayouts The text input layouts that have errors to clear.
 */
fun TextView.addErrorClearing(vararg textInputLayouts: TextInputLayout) {
  addTextChangedListener(object : TextWatcher {

    // Runs after every change, including programmatic setText.
    override fun afterTextChanged(editable: Editable?) {
      // On every text change - clear error that exists on any of the views
      for (textInputLayout in textInputLayouts) {
        textInputLayout.error = null
      }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
  })
}

/**
 * Runs [listener] when user presses "Done" or "Next" action on a keyboard, DPad center, or
 * ENTER key.
 *
 * @param listener The listener to run.
 */
fun TextView.setOnDoneAction(listener: (TextView) -> Unit) {
  // With a key event, only ACTION_DOWN of DPad center, Enter or numpad Enter fires, so the
  // matching key-up is ignored. Without an event, only IME_NULL, NEXT and DONE fire.
  setOnEditorActionListener { view, actionId, event ->
    if (event != null) {
      // Key events only count when one of the confirming keys is pressed down
      if (!((event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER
            || event.keyCode == KeyEvent.KEYCODE_ENTER
            || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) && event.action == KeyEvent.ACTION_DOWN)) {
        // Returning false leaves the action to the default handling.
        return@setOnEditorActionListener false
      }
    } else if (actionId != EditorInfo.IME_NULL
      && actionId != EditorInfo.IME_ACTION_NEXT
      && actionId != EditorInfo.IME_ACTION_DONE) {
      return@setOnEditorActionListener false
    }
    listener(view)
    // Returning true consumes the action, so default handling such as moving focus on NEXT does
    // not run.
    true
  }
}
