package app.filemanager

import android.app.Application
import android.view.inputmethod.InputMethodManager

/**
 * App-wide [Application] context. Must be set before use.
 */
lateinit var application: Application

/**
 * Resolved on first access and cached; application must be set before then, or lateinit throws.
 */
val inputMethodManager: InputMethodManager by lazy {
  application.requireSystemService(InputMethodManager::class.java)
}
