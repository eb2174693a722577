/*
 * Runs one deferred task chosen by an integer code fixed at construction, reading its two inputs
 * from untyped captured values that each branch casts to the types it needs. Codes 0 to 3 select a
 * contact info lookup, channel message deletion, a document download and URL handling; every other
 * code resolves a path through the chat interactor. The value returned by the chosen call becomes
 * the result of call().
 */
package app.report.callback

import app.chat2.ChatInteractor
import app.chat2.FileMessageUseCase
import app.chat2.FileTransferUseCase
import app.chat2.MessageUseCase
import app.chat2.UrlDownloader
import app.lifestyle.detail.FunctionAdapter
import app.model.Message2
import app.repository.StorageLocation
import app.util2.AppUtils
import app.storage.TempFolderType
import id.co.velrotro.app.page.report.ReportType
import id.co.velrotro.app.page.report.ReportViewModel
import app.chat.message.DocumentContent as Document
import java.util.concurrent.Callable

/**
 * Callable that runs one of several deferred tasks, chosen by [operationType].
 */
class ReportTaskCallable : Callable<Any> {
    /**
     * Selects the branch in call(); the two captured values must match the types that branch casts
     * to, or the cast throws ClassCastException.
     */
    private val operationType: Int
    private val capturedVar0: Any
    private val capturedVar1: Any

    // Callable interface
    override fun call(): Any {
        return when (operationType) {
            0 -> {
                val viewModel = capturedVar0 as ReportViewModel
                val reportType = capturedVar1 as ReportType
                val contactInfoUseCase = viewModel.contactInfoUseCase
                val contactRepository = contactInfoUseCase.userRepository
                contactRepository.getContactInfo(reportType.userId)
            }

            // Saves an edit-text value for the channel first, then deletes messages for a
            // one-element list holding the same channelId; the result of the delete call is
            // returned.
            1 -> {
                val messageUseCase = capturedVar0 as MessageUseCase
                val channelId = capturedVar1 as Int
                val chatRepository = messageUseCase.chatRepository
                chatRepository.saveUnsendTextOnTheEditText(channelId, "")
                chatRepository.deleteMessages(listOf(channelId))
            }

            2 -> {
                val message = capturedVar0 as Message2
                val fileMessageUseCase = capturedVar1 as FileMessageUseCase
                // The message metadata must be a DocumentContent, and the key of its first
                // attachment is resolved by transferRepository into the path passed to download.
                val documentContent = message.metadata as Document
                val attachment = documentContent.attachment
                val queuedTask = attachment.first().key
                val filePathProvider = fileMessageUseCase.filePathProvider
                val messagePathResolver = app.repository.ScopedLocation()
                val filePath = messagePathResolver.resolveFilePath(message, TempFolderType.DOWNLOAD)
                val fileRepository = fileMessageUseCase.transferRepository
                val path = fileRepository.resolvePath(queuedTask)
                val location = StorageLocation.InternalLocation(filePath)
                val downloadMaybe = AppUtils.asPublisher(
                    fileMessageUseCase.fileRepository.download(path, location, null)
                )
                nv.a0_2(downloadMaybe)
            }

            3 -> {
                val urls = capturedVar0 as List<*>
                val fileTransferUseCase = capturedVar1 as FileTransferUseCase
                val uriMaybe = dv.h_2.j(urls)
                uriMaybe.g(FunctionAdapter(24, UrlDownloader(fileTransferUseCase)))
            }

            else -> {
                val chatInteractor = capturedVar0 as ChatInteractor
                val path = capturedVar1 as String
                chatInteractor.systemRepository.resolvePath(path)
            }
        }
    }

    /**
     * The argument order puts operationType between the two captured values, unlike the field
     * order.
     */
    constructor(capturedVar0: Any, operationType: Int, capturedVar1: Any) : super() {
        this.operationType = operationType
        this.capturedVar0 = capturedVar0
        this.capturedVar1 = capturedVar1
    }
}
