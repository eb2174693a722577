package app.di2

import app.base.ChatSocket
import app.provider.FilePathProvider
import app.mapper.CallManager
import app.context.ContextService
import app.otpmessage.DeepLinkResolver
import app.device.DeviceInfoProvider
import app.device.UserAgentProvider
import app.event.ContactStateHolder
import app.event.EventBus
import app.event.RefreshSignal
import app.koin.StateBinder
import app.network.RsaKeyHolder
import app.service.EmptyService
import app.service.ServiceHandler
import app.support.StateHolder
import id.co.velrotro.app.syncadapter.SyncService
import app.system.SystemInfo
import com.google.gson.Gson
import id.co.velrotro.app.base.AppLifecycleCallback
import app.video.IoProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import videocache.VideoCacheFactory

/**
 * Declares the Koin module for app-wide services. It only registers definitions, and nothing is
 * built until a type is first requested from the container.
 */
object AppModule {
    @JvmField
    val appModule: Module = module {
        single<StateHolder>(definition = ApplicationWrapperProvider)
        single<UserAgentProvider>(definition = UserAgentProviderDefinition)
        single<DeviceInfoProvider>(definition = DeviceInfoProviderDefinition)
        single<SystemInfo>(definition = SystemInfoDefinition)
        single<AppLifecycleCallback>(definition = SingleAppLifecycleDefinition)
        single<EmptyService>(definition = EmptyServiceDefinition)
        single<ServiceHandler>(definition = HandlerDefinition)
        single<IoProvider>(definition = IoDefinition)
        single<RsaKeyHolder>(definition = MetricsSingleton)
        single<ChatSocket>(definition = AnalyticsDefinition)
        single<SyncService>(definition = SyncServiceDefinition)
        single<EventBus>(definition = EventBusDefinition)
        single<RefreshSignal>(definition = RefreshSignalDefinition)
        single<ContactStateHolder>(definition = EmptyServiceSingle)
        factory<ContextService>(definition = ContextServiceSingle)
        factory<CallManager>(definition = ContextSettingsFactory)
        single<StateBinder>(definition = SingletonFactory)
        single<VideoCacheFactory>(definition = VideoCacheFactoryDefinition)
        factory<DeepLinkResolver>(definition = DeepLinkResolverFactory)
        factory<FilePathProvider>(definition = FileStorageProvider)
        single<Gson>(definition = GsonSingleDefinition)
    }
}
