/*
 * Collects the app-wide Koin bindings into one module, pairing each bound type with a definition
 * object whose invoke builds the instance from a Scope and a ParametersHolder. Seventeen types are
 * bound with single, so the container builds one instance on first request and reuses it. Four use
 * factory and get a new instance on every request. The bindings take effect only once this module
 * is loaded into a Koin application.
 */
package app.di2

import app.video.AutoPlayState
import recorder.RecordingSession
import recorder.AudioPlayerManager
import app.chat.socket.ChatSocket
import app.provider.FilePathProvider
import app.mapper.CallManager
import app.context.ContextService
import app.otpmessage.DeepLinkResolver
import app.device.DeviceInfoProvider
import app.device.UserAgentProvider
import app.contact.ContactStateHolder
import app.event.EventBus
import app.event.RefreshSignal
import app.koin.StateBinder
import app.network.RsaKeyHolder
import app.support.StateHolder
import app.base.MainViewModel
import app.system.SystemInfo
import com.google.gson.Gson
import id.co.velrotro.app.base.AppLifecycleCallback
import org.koin.core.module.Module
import org.koin.dsl.module
import videocache.VideoCacheFactory

object AppModule {
    @JvmField
    val appModule: Module = module {
        single<StateHolder>(definition = ApplicationWrapperProvider)
        single<UserAgentProvider>(definition = UserAgentProviderDefinition)
        single<DeviceInfoProvider>(definition = DeviceInfoProviderDefinition)
        single<SystemInfo>(definition = SystemInfoDefinition)
        single<AppLifecycleCallback>(definition = SingleAppLifecycleDefinition)
        single<AudioPlayerManager>(definition = EmptyServiceDefinition)
        single<RecordingSession>(definition = HandlerDefinition)
        single<AutoPlayState>(definition = IoDefinition)
        single<RsaKeyHolder>(definition = MetricsSingleton)
        single<ChatSocket>(definition = AnalyticsDefinition)
        single<MainViewModel>(definition = SyncServiceDefinition)
        single<EventBus>(definition = EventBusProvider)
        single<RefreshSignal>(definition = RefreshSignalProvider)
        single<ContactStateHolder>(definition = ContactStateHolderFactory)
        // ContextService, CallManager, DeepLinkResolver and FilePathProvider are factories, so
        // callers must not rely on sharing state through one instance of them.
        factory<ContextService>(definition = ContextServiceSingle)
        factory<CallManager>(definition = ContextSettingsFactory)
        single<StateBinder>(definition = SingletonFactory)
        single<VideoCacheFactory>(definition = ProvideClockSourceSingle)
        factory<DeepLinkResolver>(definition = DeepLinkResolverFactory)
        factory<FilePathProvider>(definition = FileStorageProvider)
        single<Gson>(definition = GsonSingleDefinition)
    }
}
