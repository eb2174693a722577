/*
 * Saves a lifestyle post draft: each image and the optional video are copied into a draft folder
 * under the base path, and the draft, pointing at the copies, is stored as JSON in local data.
 * Each copy blocks the calling thread until its flow emits a file.
 */
package app.mapper

import app.lifestyle.Poi
import app.model.Contact
import app.model.LifeStylePostDraft
import app.model.ValidVideoResult
import app.repository.StorageLocation
import com.google.gson.GsonBuilder
import id.co.velrotro.app.page.main.lifestyle.feed.typeadapter.FileTypeAdapter
import io.reactivex.functions.Action
import java.io.File
import kotlinx.coroutines.reactive.asPublisher
import io.reactivex.internal.operators.flowable.FlowableFromPublisher

internal class SaveDraftRunnable(
  public val repository: LifeStyleRepositoryImpl,
  public val content: String,
  public val images: List<String>,
  public val checkerVideo: ValidVideoResult?,
  public val locationName: Poi?,
  public val mentionContacts: List<Contact>,
) : Action {
  public override fun run() {
    val gson = GsonBuilder()
      .registerTypeAdapter(File::class.java, FileTypeAdapter())
      .create()
    // Copies every image into the draft folder and keeps the new paths.
    val draftImages = images.map {
      // blockingFirst waits for the copy flow's first File; a failed copy throws here and stops
      // the save before anything is stored.
      FlowableFromPublisher(
          repository.fileRepository.copyFile(
            File(it),
            StorageLocation.InternalLocation("${repository.filePathProvider.basePath}/draft"),
            null,
          ).asPublisher()
      ).blockingFirst().toString()
    }
    val video = checkerVideo?.let {
      val videoFile = FlowableFromPublisher(
          repository.fileRepository.copyFile(
            it.file,
            StorageLocation.InternalLocation("${repository.filePathProvider.basePath}/draft"),
            null,
          ).asPublisher()
      ).blockingFirst()
      // The draft keeps the validation result but points it at the copied file.
      it.copy(file = videoFile)
    }
    // Contacts are stored only by userId.
    val json = gson.toJson(
      LifeStylePostDraft(content, draftImages, video, locationName, mentionContacts.map { it.userId })
    )
    repository.localData.lifeStylePostDraft = json
  }
}
