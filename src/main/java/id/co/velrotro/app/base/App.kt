package id.co.velrotro.app.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.*
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The Application: starts Koin with every module of app/di and app/di2, and watches the process
 * lifecycle through [AppLifecycleCallback].
 */
class App : Application(), androidx.work.Configuration.Provider {

    /** Subscriptions that live as long as the app (addToAppComposite). */
    val sessionTracker = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // On a device Firebase's init provider (manifest) has started FirebaseApp by now and this returns it; a host
        // that runs no manifest providers (Robolectric) starts it here, from the project values of res/values/firebase.xml.
        com.google.firebase.FirebaseApp.initializeApp(this)
        instance = this
        appContext = applicationContext
        // A host that creates the app again in one process (Robolectric, test by test) finds Koin started.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(
                module(moduleDeclaration = app.di.AppModule(this@App)),
                AppModule.appModule, appModule, AppModules.appModule, ModuleDefinitions.appModule,
                coreModule, dataModule, networkModule, ServiceModule, screenModule, registrations,
            )
        }
        // The encrypted preferences read the keyset's AEAD, so it is built before anything asks for them.
        get<app.crypto.KeysetManager>().initialize(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(get<AppLifecycleCallback>())
        // The messages' emoji views draw the Google emoji set (the app's own copy of the provider is the library's).
        com.vanniktech.emoji.EmojiManager.install(com.vanniktech.emoji.google.GoogleEmojiProvider())
    }

    /** WorkManager starts on its first use with this configuration (the manifest merges no library's start-up provider). */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().build()

    companion object {
        var instance: App? = null
        var appContext: Context? = null

        /** The view models and use cases that the Module.addXxx() functions declare. */
        private val registrations = module {
            single { androidx.work.WorkManager.getInstance(get<Context>()) }
            addAdsRemoteSourceModules(); addCallSessionViewModels(); addCertificateViewModels()
            addChannelMediaViewModels(); addChatSyncModules(); addChatViewModels()
            addContactListModules(); addContactsAdapterModules(); addDraftDaoModules()
            addExploreGridTrackerModules(); addGroupNameViewModels(); addGsonModules()
            addHealthCardAdapterModules(); addImageViewModels(); addInvoiceRepositoryModules()
            addLifestyleTrackerModules(); addMediaCompressorModules(); addMediaUploadModules()
            addMessageBatcherModules(); addMessageCoordinatorModules(); addMessageDaoModules()
            addMessageRepositoryHolderModules(); addOpenHourModules(); addOpeningHoursModules()
            addPhoneNumberValidatorModules(); addPointUsedModules(); addPointViewModels()
            addReceiptPagerModules(); addShellViewModels(); addStickerPackViewModels()
            addUserInfoViewModels(); addUserProfileServiceModules(); addWorkSchedulerModules()
        }
    }
}
