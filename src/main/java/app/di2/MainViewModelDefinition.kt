/*
 * Koin definition that assembles ChatViewModel2 from fourteen dependencies, each resolved by type
 * from the current scope; call-time parameters are ignored.
 */
package app.di2

import app.callbacks2.ChatViewModel2
import app.chat2.ChatDataSources
import app.chat2.ChatInteractor
import app.chat2.FileDownloadUseCase
import app.chat2.FileMessageUseCase
import app.chat2.FileTransferUseCase
import app.chat2.ContactInfoUseCase
import app.chat2.MediaProcessor
import app.chat2.MediaUploadDependencies
import app.chat2.MessageRepositoryHolder
import app.chat2.MessageUseCase
import app.chat2.PhoneNumberMasker
import app.chat2.StickerDownloadService
import app.chat2.TypingRepositories
import recorder.RecordingSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every type is resolved each time this lambda runs, so each listed type needs a definition
 * reachable from the scope, or the get call throws when the view model is requested.
 */
internal val MainViewModelDefinition = {
    scope: Scope, _: ParametersHolder ->
    ChatViewModel2(
        scope.get<ChatInteractor>(),
        scope.get<MessageUseCase>(),
        scope.get<FileTransferUseCase>(),
        scope.get<FileDownloadUseCase>(),
        scope.get<MediaProcessor>(),
        scope.get<MediaUploadDependencies>(),
        scope.get<StickerDownloadService>(),
        scope.get<FileMessageUseCase>(),
        scope.get<ContactInfoUseCase>(),
        scope.get<PhoneNumberMasker>(),
        scope.get<TypingRepositories>(),
        scope.get<MessageRepositoryHolder>(),
        scope.get<RecordingSession>(),
        scope.get<ChatDataSources>()
    )
}
