/*
 * Moves picked files into a new temp folder for the channel and sends them as image or video
 * messages. It then emits the order id that names the folder. The type of the first moved item
 * decides which send call handles the whole list.
 */
package app.chat2

import app.provider.TempFolderType
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import java.io.File
import java.util.UUID

class FileMoveUploader(
        private val chatSession: MessageUseCase,
        private val channelId: Int,
        private val sendTime: Long?) : Function1<List<ValidResult>, Any> {
    override fun invoke(p1: List<ValidResult>): Any {
        // A single UUID is created per call. It names the shared folder, goes into the send call,
        // and is the value emitted at the end.
        val orderId = UUID.randomUUID().toString()
        val newList = p1.map {
            // For example, a file named x.jpg is moved to tempFolder(channelId, orderId, ORIGIN) +
            // "/x.jpg", and the parent folders are created first if they are missing.
            val targetDir = File(chatSession.filePathProvider
                    .tempFolder(channelId, orderId, TempFolderType.ORIGIN) + "/" + it.file.name)
            if (!targetDir.parentFile.exists()) {
                targetDir.parentFile.mkdirs()
            }
            // If renameTo fails, the source file and any file at the target are deleted. The
            // exception then stops the mapping, so later files are never moved.
            if (it.file.renameTo(targetDir)) {
                when (it) {
                    is ValidImageResult -> it.copy(file = targetDir)
                    is ValidVideoResult -> it.copy(file = targetDir)
                }
            } else {
                if (it.file.exists()) {
                    it.file.delete()
                }
                if (targetDir.exists()) {
                    targetDir.delete()
                }
                throw Exception("move image failed")
            }
        }

        // first() throws on an empty list, and currentUser() must not be null.
        val upload = when (newList.first()) {
            is ValidImageResult -> chatSession
                    .chatRepository
                    .sendImageMessages(newList, channelId, chatSession.userManager.currentUser()!!, orderId, sendTime)
            is ValidVideoResult -> mv.j_2(chatSession.chatRepository.sendVideoMessages(
                    newList,
                    channelId,
                    chatSession.userManager.currentUser()!!,
                    orderId,
                    sendTime))
        }
        // The order id is emitted only after the send has completed.
        return upload.andThen(dv.w_2.just(orderId)).toFlowable()
    }

}
