package app.filemanager

import android.content.Context
import android.view.LayoutInflater

/**
 * Returns layout inflater.
 */
inline val Context.layoutInflater: LayoutInflater
  get() = LayoutInflater.from(this)
