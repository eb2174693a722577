/*
 * Copies the bundled sticker images from the app assets into internal storage and records the
 * bundled pack as downloaded. On each handled intent it parses a JSON pack description from
 * assets, maps every image file in the asset sticker folder to a sticker id, writes it under
 * filesDir, and only then saves the pack with a success state. An IOException anywhere stops the
 * remaining copies and the save, and is reported to Crashlytics.
 */
package id.co.velrotro.app.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.co.velrotro.app.data.remote.response.ApiStickerPack
import id.co.velrotro.app.extension.fromJson
import app.model.DownloadState
import org.koin.android.ext.android.inject
import app.chat2.StickerDownloadService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date

class CopyDefaultStickerService : IntentService("CopyDefaultStickerService") {

  private val stickerRepository: StickerDownloadService by inject()

  @SuppressLint("CheckResult")
  override fun onHandleIntent(intent: Intent?) {
    val inputStream: InputStream = applicationContext.assets.open("default_sticker.json")
    inputStream.use { inputStream ->
      try {
        // The whole JSON asset is read into one buffer sized by available() and decoded with the
        // platform default charset.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        val json = String(buffer)

        val stickerPack = json.fromJson<ApiStickerPack>().toStickerPack()
        assets.list("stickers/2")?.forEach { tab ->
          // Assets without a matching sticker are stored as the tab icon
          val stickerId = stickerPack.stickers.firstOrNull {
            // Matching uses the last url segment, so a url ending in "/abc.png" pairs with the
            // asset "abc.png" and the copy is named after that sticker's id.
            it.url.split("/").last() == tab
          }?.id ?: "tab"

          val file = File("${applicationContext.filesDir}/stickers/2/$stickerId.png")

          if (file.parentFile != null && file.parentFile!!.exists().not()) {
            file.parentFile?.mkdirs()
          }

          if (file.exists().not()) {
            file.createNewFile()
          }

          // copyTo returns the number of bytes written, and both streams are closed by use even
          // when the copy throws.
          val byteRead = applicationContext.assets.open("stickers/2/$tab")
            .use { inputStream -> FileOutputStream(file).use { inputStream.copyTo(it) } }

          if (byteRead == 0L) {
            g50.a_2.a.j("Copy Fail !!!")
          }
        }

        // This line is only reached after every asset copied without an IOException.
        stickerRepository.stickerRepository
          .saveStickerPack(
            stickerPack.copy(
              downloadedAt = Date(),
              downloadState = DownloadState.DownloadStateNone
            ),
            DownloadState.DownloadStateSuccess
          )
      } catch (ioException: IOException) {
        FirebaseCrashlytics.getInstance().recordException(ioException)
        g50.a_2.a.e(ioException)
      }
    }
  }

}
