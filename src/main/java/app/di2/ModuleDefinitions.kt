/*
 * Builds a Koin module that binds analytics, tracking and session types to definition objects.
 * Creating appModule runs ModuleConfigurator once against a fresh Module, which records one
 * factory per type. Nothing is constructed at that point; each later request for a type builds a
 * new instance through its definition.
 */
package app.di2

import analytics.EventScreenTracker
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleParamsBuilder
import analytics.LifestyleTracker
import analytics.ProfileMuteTracker
import app.analytics.AnalyticsProvider
import app.analytics.TrackerComposite
import app.analytics2.ChatInfoTracker
import app.analytics2.InAppUpdateTracker
import app.analytics2.ProfileTracker
import app.analytics2.ReferralTracker
import app.analytics2.TrackingDispatcher
import app.analytics2.TrackingHolder
import app.analytics2.TrackingNotifier
import app.analytics2.TrackingRecorder
import app.session.SessionStore
import org.koin.core.module.Module
import org.koin.dsl.module

object ModuleDefinitions {
    /**
     * Built when ModuleDefinitions is first accessed, because module() runs the declaration
     * immediately. The module must be loaded into Koin before any of these types can be resolved.
     */
    val appModule = module(moduleDeclaration = ModuleConfigurator)

    // Registers every analytics and tracking type as a factory in the root scope.
    object ModuleConfigurator : Function1<Module, Unit> {
        // module() invokes this once with the Module being built. The order of the factory calls
        // does not affect resolution, since each call binds a different type.
        override fun invoke(module: Module) {
            module.factory<TrackerComposite>(definition = TrackerCompositeFactory)
            module.factory<AnalyticsProvider>(definition = LocalDataSourceProvider)
            module.factory<EventScreenTracker>(definition = MediaRepositoryProvider)
            module.factory<LifestyleTracker>(definition = LifestyleTrackerDefinition)
            module.factory<ExploreGridTracker>(definition = ExploreGridTrackerDefinition)
            module.factory<ProfileMuteTracker>(definition = ProfileMuteTrackerDefinition)
            module.factory<LifestyleParamsBuilder>(definition = LifestyleParamsBuilderDefinition)
            module.factory<HashtagParamsBuilder>(definition = ProviderFactoryA)
            module.factory<ProfileTracker>(definition = PresenterFactory)
            module.factory<TrackingDispatcher>(definition = ContactDefinition)
            module.factory<TrackingRecorder>(definition = TrackingRecorderDefinition)
            // This binding and several below name same-named EventTrackingHolder classes from
            // different packages. Each is keyed by its full type, so a caller gets the one that
            // matches its import.
            module.factory<app.tracking.EventTrackingHolder>(definition = ChatAdapterDefinition)
            module.factory<analytics2.EventTrackingHolder>(definition = LocalStoreDefinition)
            module.factory<TrackingNotifier>(definition = TrackingNotifierDefinition)
            module.factory<TrackingHolder>(definition = ProductRepositoryDefinition)
            module.factory<ChatInfoTracker>(definition = CategoryRepositoryDefinition)
            module.factory<app.analytics4.EventTrackingHolder>(definition = EventTrackingHolderFactory)
            module.factory<ReferralTracker>(definition = ReferralTrackerFactory)
            module.factory<InAppUpdateTracker>(definition = InAppUpdateTrackerFactory)
            module.factory<app.tracking5.EventTrackingHolder>(definition = EventTrackingHolderFactory2)
            module.factory<tracking.EventTrackingHolder>(definition = ProviderUseCaseFactory)
            module.factory<app.tracking3.EventTrackingHolder>(definition = ProvideLocalRepositoryFactory)
            module.factory<app.tracking4.EventTrackingHolder>(definition = LocalStorageFactory)
            // SessionStore is registered as a factory too, so each injection receives a separate
            // instance rather than a shared one.
            module.factory<SessionStore>(definition = PushRepositoryProvider)
        }
    }
}
