/*
 * Declares the application's Koin module, where each line maps a requested type to the way an
 * instance of it is built. Most lines pass a named definition lambda from the app.di2 package.
 * That lambda's result must fit the type in angle brackets, and callers resolve by that type, not
 * by the class that gets built. Dependencies are looked up only when a binding is resolved, so
 * line order does not matter and a missing binding fails only at first use. Apart from the last
 * line, every binding is a factory, so each resolution builds a fresh object.
 */
package app.di2

import app.chat2.AdsPipelineFactory
import app.chat2.CallInteractor
import app.chat2.CertificateUseCase
import app.chat2.ChatDataSources
import app.chat2.ChatInteractor
import app.chat2.ChatReadSync
import app.chat2.ChatRepositoryHolder
import app.chat2.ChatSyncDependencies
import app.chat2.ContactInfoUseCase
import app.chat2.DataHolder
import app.chat2.DataHolder2
import app.chat2.FeedbackDependencies
import app.chat2.FileDownloadUseCase
import app.chat2.FileMessageUseCase
import app.chat2.FileSecurityRepositories
import app.chat2.FileTransferUseCase
import app.chat2.FreeWiFiUseCase
import app.chat2.GeoUseCase
import app.chat2.HealthCardLoader
import app.chat2.InvoiceDetailUseCase
import app.chat2.LogoutHandler
import app.chat2.MediaProcessor
import app.chat2.MediaUploadDependencies
import app.chat2.MessageRepositoryHolder
import app.chat2.MessageUseCase
import app.chat2.OfficialAccountContext
import app.chat2.OfflineSyncManager
import app.chat2.PhoneNumberMasker
import app.chat2.PointAndUserHolder
import app.chat2.PostUseCase
import app.chat2.ProfileInteractor
import app.chat2.PushTaskUseCase
import app.chat2.RepositoryBundle
import app.chat2.RepositoryBundle2
import app.chat2.RepositoryHolder
import app.chat2.ShareUseCase
import app.chat2.SharedMediaUseCase
import app.chat2.StickerDownloadService
import app.chat2.StorageSpaceChecker
import app.chat2.ThemeProvider
import app.chat2.TypingRepositories
import app.chat2.UrlCheckUseCase
import app.chat2.UseCaseDependencies
import app.chat2.UserChatRepositories
import app.chat2.UserProfileService
import app.chat2.UserScanDependencies
import app.chat2.UsernameValidator
import media.compression.MediaCompressor
import org.koin.core.module.Module
import org.koin.dsl.module
import referral.ContactUseCases
import referral.CrashService
import referral.InviteFeature
import referral.LifeStyleDependencies

// Every binding is an unqualified factory in the root scope.
val appModule: Module = module {
    // Definition names here often differ from the bound type, and only the type argument decides
    // what callers get: resolving PhoneNumberMasker runs OrderCoordinatorDefinition.
    factory<ChatInteractor>(definition = ChatPageUseCaseFactory)
    factory<PhoneNumberMasker>(definition = OrderCoordinatorDefinition)
    factory<MessageUseCase>(definition = MessageUseCaseFactory)
    factory<CallInteractor>(definition = CallInteractorDefinition)
    factory<FileTransferUseCase>(definition = CartDefinition)
    factory<FileDownloadUseCase>(definition = AddressDefinition)
    factory<MediaProcessor>(definition = MediaProcessorDefinition)
    factory<RepositoryHolder>(definition = MessageUseCaseDefinition)
    factory<StickerDownloadService>(definition = StickerDownloadServiceDefinition)
    // remoteSourceFactory resolves seven dependencies on every call: UserService, ChatService,
    // FileApi, CacheStore, FileStorage, SessionApi and FilePathProvider. If any of them is
    // unbound, resolving FileMessageUseCase throws.
    factory<FileMessageUseCase>(definition = remoteSourceFactory)
    factory<HealthCardLoader>(definition = UserRepositoryDefinition)
    factory<GeoUseCase>(definition = TransactionFactoryDefinition)
    factory<ContactInfoUseCase>(definition = ContactInfoUseCaseFactory)
    factory<InvoiceDetailUseCase>(definition = InvoiceDetailUseCaseFactory)
    factory<UserScanDependencies>(definition = UserScanDependenciesFactory)
    factory<UseCaseDependencies>(definition = UseCaseDependenciesFactory)
    factory<CertificateUseCase>(definition = DataUseCaseFactory)
    factory<ShareUseCase>(definition = MultiDependencyFactory)
    factory<PostUseCase>(definition = ProvideChatUseCaseBundleFactory)
    factory<ChatReadSync>(definition = ChatRoomUseCaseProvider)
    factory<TypingRepositories>(definition = OrderUseCaseProvider)
    factory<ThemeProvider>(definition = NotificationUseCaseProvider)
    factory<MediaUploadDependencies>(definition = MediaUploadDefinition)
    factory<MessageRepositoryHolder>(definition = MessageRepositoryHolderDefinition)
    factory<FeedbackDependencies>(definition = feedbackDependenciesDefinition)
    factory<PointAndUserHolder>(definition = pointAndUserHolderDefinition)
    factory<RepositoryBundle2>(definition = GroupUseCaseFactory)
    factory<FreeWiFiUseCase>(definition = DataSourceFactory)
    factory<OfflineSyncManager>(definition = SyncDefinition)
    // With no type argument, the binding key is the constructed class,
    // usecase.NotificationUseCase. Its two get() calls take their types from the constructor
    // parameters, so each parameter type needs its own binding.
    factory { usecase.NotificationUseCase(get(), get()) }
    factory<DataHolder>(definition = BannerDefinition)
    factory<ProfileInteractor>(definition = ProfileInteractorDefinition)
    factory<UserChatRepositories>(definition = UseCaseDefinition)
    factory<FileSecurityRepositories>(definition = FileSecurityRepositoriesDefinition)
    // viewModelDependencyFactory builds PushTaskUseCase from four resolved dependencies, and it
    // shares UserService and SessionApi with the FileMessageUseCase binding above.
    factory<PushTaskUseCase>(definition = viewModelDependencyFactory)
    factory<DataHolder2>(definition = SettingsRepositoryDefinition)
    factory<ChatDataSources>(definition = CheckoutFactoryDefinition)
    factory<LifeStyleDependencies>(definition = LifeStyleDependenciesFactory)
    factory<UsernameValidator>(definition = UsernameValidatorFactory)
    factory<ContactUseCases>(definition = ContactUseCasesFactory)
    factory<CrashService>(definition = PairUseCaseFactory)
    factory<SharedMediaUseCase>(definition = TwoDependencyFactory)
    factory<AdsPipelineFactory>(definition = ProvideChatUseCaseFactory)
    factory<InviteFeature>(definition = WebSocketManagerFactory)
    factory<UrlCheckUseCase>(definition = SettingsUseCaseProvider)
    factory<StorageSpaceChecker>(definition = PaymentUseCaseProvider)
    factory<UserProfileService>(definition = UserProfileDefinition)
    factory<MediaCompressor>(definition = MediaCompressorDefinition)
    factory<ChatSyncDependencies>(definition = ChatSyncDefinition)
    factory<RepositoryBundle>(definition = repositoryBundleDefinition)
    factory<OfficialAccountContext>(definition = ConversationFactory)
    factory<LogoutHandler>(definition = ChatStoreDefinition)
    factory<ChatRepositoryHolder>(definition = AccountDefinition)
    // UrlMetadataUseCase asks for PostUseCase by its bound type, so each resolution here also runs
    // ProvideChatUseCaseBundleFactory and gets its own PostUseCase.
    factory { app.usecase.UrlMetadataUseCase(get<PostUseCase>()) }
    // single keeps one SharedState per Koin application and creates it on the first request, so
    // every consumer sees the same instance, unlike with the factories above.
    single { app.base.SharedState() }
}
