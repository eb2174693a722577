/*
 * Copies the content behind a source URI, either a network URL or a content resolver URI, into a
 * chosen storage location and emits the resulting File to a flow collector. From Android Q on,
 * scoped locations get a new MediaStore entry and internal locations get a plain file; older
 * versions write a plain file exposed through a FileProvider URI. A failed or empty copy removes
 * the new entry and rethrows or throws FileTransferException, so the collector sees a File only
 * after bytes were written.
 */
package app.mapper

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import app.action.getMimeType
import app.repository.StorageLocation
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import id.co.velrotro.domain.model.exception.FileTransferException
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.net.URL

internal class CopyFileCoroutine(
  public val sourceUri: Uri,
  public val destination: StorageLocation,
  public val fileName: String?,
  public val repository: FileRepositoryImpl,
) {
  /**
   * Runs as an extension of the collector so the copied file can be emitted straight into the
   * caller's flow.
   */
  public suspend fun FlowCollector<File>.copyFileImpl() {
    g50.a_2.a.l("copyFileImpl")
    g50.a_2.a.a("input uri:$sourceUri")
    g50.a_2.a.l("copyFileImpl")
    g50.a_2.a.a("output dest:${directoryOf(destination)}")
    // Without an explicit name, the repository derives one from the source URI string.
    val name = fileName ?: repository.getFileName(sourceUri.toString())
    val mimeType = repository.context.getMimeType(sourceUri)
    val context = repository.context
    val contentResolver = context.contentResolver
    // Only set below Android Q, where the copied file is handed to the media scanner afterwards.
    var scannedFile: File? = null
    val outputUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      val values = ContentValues()
      values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
      values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
      // Each scoped location maps to its own public media folder; the internal location has no
      // relative path.
      val relativePath = when (destination) {
        StorageLocation.ScopedLocation.SharedLocation -> "${Environment.DIRECTORY_DOWNLOADS}/AcmeMessenger"
        StorageLocation.ScopedLocation.PrivateLocation -> "${Environment.DIRECTORY_PICTURES}/AcmeMessenger"
        StorageLocation.ScopedLocation.ExternalLocation -> "${Environment.DIRECTORY_MOVIES}/AcmeMessenger"
        is StorageLocation.InternalLocation -> null
      }
      values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
      when (destination) {
        StorageLocation.ScopedLocation.SharedLocation ->
          contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        StorageLocation.ScopedLocation.PrivateLocation ->
          contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        StorageLocation.ScopedLocation.ExternalLocation ->
          contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        is StorageLocation.InternalLocation -> {
          val file = File(directoryOf(destination), name)
          file.parentFile?.mkdirs()
          Uri.fromFile(file)
        }
      }
    } else {
      val file = File(directoryOf(destination), name)
      file.parentFile?.mkdirs()
      scannedFile = file
      // The authority must match a FileProvider declared as packageName plus ".provider", or
      // getUriForFile throws.
      FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    }
    // Holds the number of copied bytes, or null when a stream could not be opened.
    val result: Result<Long?> = if (outputUri != null) {
      runCatching {
        contentResolver.openOutputStream(outputUri)?.use { output ->
          val input = if (URLUtil.isNetworkUrl(sourceUri.toString())) {
            FirebasePerfUrlConnection.openStream(URL(sourceUri.toString()))
          } else {
            contentResolver.openInputStream(sourceUri)
          }
          input?.use { it.copyTo(output) }
        }
      }
    } else {
      Result.success(null)
    }
    // Removes only the entry written by this copy, never another file that shares its name.
    fun discardOutput() {
      if (outputUri == null) return
      if (outputUri.scheme == "file") {
        outputUri.path?.let { File(it).delete() }
      } else {
        contentResolver.delete(outputUri, null, null)
      }
    }
    // A null or zero byte count, or a target file that does not exist at the resolved path, counts
    // as failure; for example an empty source copies 0 bytes and ends in FileTransferException.
    result.onSuccess { copied ->
      val target = File(directoryOf(destination), name)
      if (copied == null || copied <= 0L || !target.exists()) {
        discardOutput()
        throw FileTransferException()
      }
      emit(target)
    }
    result.onFailure { error ->
      discardOutput()
      throw error
    }
    // Reached only after a successful emit, since both failure paths throw before this point.
    if (scannedFile != null) {
      MediaScannerConnection.scanFile(repository.context, arrayOf(scannedFile.toString()), null, null)
    }
  }

  /** The folder that [location] names: a public media folder or the internal path (resolveDirectory). */
  private fun directoryOf(location: StorageLocation): String = resolveDirectory(location)
}
