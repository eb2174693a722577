/*
 * Registers the repository and service interfaces in one Koin module, binding each interface type
 * to a definition that builds its implementation. Callers and other definitions ask the container
 * for the interface type, and Koin then runs the matching definition. That definition's own get()
 * calls resolve further bindings only at that moment, so the order of these lines does not matter.
 * Types declared single are built once and shared. The rest are factories, so each lookup builds a
 * new instance. The definition names are not lookup keys. Only the type argument is, so each type
 * may be bound at most once here.
 */
package app.di2

import app.repository.AccountApi
import app.repository.AccountService
import app.repository.AttachmentUploader
import app.repository.CacheStore
import app.repository.ChatApi
import app.repository.ChatService
import app.repository.ConfigService
import app.repository.Counter
import app.repository.CryptoStore
import app.repository.EventTracker
import app.repository.ExploreService
import app.repository.FeedService
import app.repository.FileApi
import app.repository.FileService
import app.repository.FileStorage
import app.repository.GeoApi
import app.repository.GroupApi
import app.repository.InvoiceService
import app.repository.ListProvider
import app.repository.MediaApi
import app.repository.MediaService
import app.repository.MessageRepository
import app.repository.MessageService
import app.repository.MessageStatusListener
import app.repository.NotificationApi
import app.repository.PlaylistApi
import app.repository.PointService
import app.repository.PreferenceStore
import app.repository.RegionService
import app.repository.RemoteFetcher
import app.repository.Refreshable
import app.repository.ReportApi
import app.repository.ScheduleService
import app.repository.SearchApi
import app.repository.SessionApi
import app.repository.SessionProvider
import app.repository.SettingsStore
import app.repository.StickerStore
import app.repository.TaskService
import app.repository.UserService
import app.repository.UserStatusApi
import app.repository.VoucherService
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.dsl.module

/**
 * If a type is requested but bound neither here nor in another loaded module, Koin fails when that
 * type is looked up, not when the module is declared.
 */
val ServiceModule = module {
    // Singleton: the first UserService lookup builds it, and every later lookup gets that same
    // instance, so any state it holds is shared by all its users.
    single<UserService>(definition = AuthRepositoryDefinition)
    // Factory: each PhoneNumberUtil request runs PhoneNumberUtilProvider again instead of reusing
    // an earlier result.
    factory<PhoneNumberUtil>(definition = PhoneNumberUtilProvider)
    factory<PreferenceStore>(definition = PreferenceStoreDefinition)
    // ChatService, FileService and CacheStore are the other singles and follow the same build-once
    // rule as UserService.
    single<ChatService>(definition = ChatRepositoryDefinition)
    factory<ReportApi>(definition = ReceiverDefinition)
    factory<SessionApi>(definition = ProfileRepositoryDefinition)
    factory<MediaService>(definition = MediaServiceDefinition)
    single<FileService>(definition = MediaFileSourceDefinition)
    factory<StickerStore>(definition = StickerRepositoryDefinition)
    factory<AccountService>(definition = HealthCardRepositoryFactory)
    single<CacheStore>(definition = ProvideRemoteRepositorySingle)
    factory<FileApi>(definition = MediaCacheFactory)
    factory<FileStorage>(definition = FileStorageDefinition)
    factory<SettingsStore>(definition = SharedPreferenceRepositoryProvider)
    factory<GeoApi>(definition = ClockProvider)
    factory<EventTracker>(definition = EventTrackerDefinition)
    factory<InvoiceService>(definition = InvoiceServiceDefinition)
    factory<UserStatusApi>(definition = UserStatusApiDefinition)
    factory<SearchApi>(definition = SearchApiDefinition)
    factory<SessionProvider>(definition = SessionProviderDefinition)
    factory<GroupApi>(definition = GroupApiDefinition)
    factory<CryptoStore>(definition = SecurityRepositoryDefinition)
    factory<ExploreService>(definition = HomeDefinition)
    factory<MediaApi>(definition = ReadRecordRepositoryDefinition)
    // MqttRepositoryDefinition is also bound below for TypingRepository. Both bindings are
    // factories, so the two types never share one instance, and what the definition returns must
    // satisfy both types.
    factory<ScheduleService>(definition = MqttRepositoryDefinition)
    factory<Counter>(definition = CounterDefinition)
    factory<PlaylistApi>(definition = apiRepositoryProvider2)
    factory<FeedService>(definition = FeedServiceDefinition)
    factory<PointService>(definition = ApiRepositoryDefinition)
    factory<Refreshable>(definition = NoOpListenerFactory)
    factory<VoucherService>(definition = VoucherRemoteDataSourceFactory)
    factory<TaskService>(definition = ChatChannelRepositoryFactory)
    factory<RegionService>(definition = ApiRepositoryFactory)
    factory<ListProvider>(definition = ListProviderDefinition)
    factory<MessageService>(definition = ProvideApiDataSourceFactory)
    factory<ChatApi>(definition = ChatApiDefinition)
    factory<MessageStatusListener>(definition = UserLocalRepositoryProvider)
    factory<MessageRepository>(definition = ContentRepositoryDefinition)
    factory<NotificationApi>(definition = ApiServiceProvider)
    factory<AttachmentUploader>(definition = AttachmentUploaderDefinition)
    factory<AccountApi>(definition = AccountApiDefinition)
    factory<RemoteFetcher>(definition = RemoteFetcherDefinition)
    factory<ConfigService>(definition = MqttServiceFactory)
    factory<app.repository.PushTaskRepository>(definition = PushTaskRepositoryDefinition)
    factory<domain.UnreadSequencer>(definition = UnreadSequencerDefinition)
    // The chat room's TypingRepositories asks for the typing repository by its own class.
    factory<app.mapper.TypingRepository>(definition = MqttRepositoryDefinition)
}
