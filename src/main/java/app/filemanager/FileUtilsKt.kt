/*
 * Derives list labels for a file: a MIME type from the directory flag or extension, and a size
 * scaled by powers of 1024.
 */
package app.filemanager

import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun File.getTypeLabel(): MimeType =
  if (isDirectory) MimeType.DIRECTORY_MIME else MimeType.fromExtension(extension)

fun File.getSizeLabel(): String {
  val length = length()
  if (length <= 0) return "0"
  val units = arrayOf("B", "kB", "MB", "GB", "TB")
  // Picks the 1024-power for the unit; 1536 bytes gives 1.06, truncated to 1, so "1.5 kB".
  val digitGroups = (log10(length.toDouble()) / log10(1024.0)).toInt()
  return DecimalFormat("#,##0.#").format(length / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}
