package app.filemanager

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Wrapper around MIME strings.
 */
@Parcelize
@JvmInline
value class MimeType(val value: String) : Parcelable {

  /**
   * Returns suffix or null if the mime type does not have a suffix.
   */
  fun getSuffix(): String? {
    // "image/svg+xml" gives "xml"; "application/ld+json; charset=utf-8" gives "json".
    val suffixIndex = value.indexOf('+')
    if (suffixIndex == -1) {
      return null
    }

    val endIndex = value.indexOf(';')
    // A '+' found only in the parameters, as in "text/plain; a=b+c", means there is no suffix.
    if (endIndex != -1 && suffixIndex > endIndex) {
      return null
    }

    return value.substring(suffixIndex + 1, if (endIndex == -1) value.length else endIndex)
  }

  /**
   * Returns the type part, which is before the '/'.
   */
  fun getType(): String {
    // value must contain '/', or substring throws; "image/gif" gives "image".
    return value.substring(0, value.indexOf('/'))
  }

  companion object {

    val ANY_MIME = "*/*".asMimeType()
    private val APK_MIME = "application/vnd.android.package-archive".asMimeType()
    val DIRECTORY_MIME = "vnd.android.document/directory".asMimeType()
    private val IMAGE_ANY_MIME = "image/*".asMimeType()
    private val GIF_MIME = "image/gif".asMimeType()
    private val SVG_MIME = "image/svg+xml".asMimeType()
    private val PDF_MIME = "application/pdf".asMimeType()
    private val TEXT_MIME = "text/plain".asMimeType()
    val BINARY_MIME = "application/octet-stream".asMimeType()
  }
}
