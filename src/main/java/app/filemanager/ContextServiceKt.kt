package app.filemanager

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Returns a system service of [this] Context.
 *
 * @param serviceClass The type of the system service to retrieve.
 *
 * @return Service instance. Throws if the service is not supported.
 */
fun <T : Any> Context.requireSystemService(serviceClass: Class<T>): T =
  ContextCompat.getSystemService(this, serviceClass)!!
