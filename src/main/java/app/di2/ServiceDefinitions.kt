/*
 * Koin definition functions, one object per interface: invoke ignores its parameters and returns a
 * freshly built implementation typed as the object's Function2 result type, so Koin hands callers
 * only that interface. Whether one instance is kept or rebuilt per request is decided where a
 * module registers the object, not here.
 */
package app.di2

import app.mapper.AdsRemoteSource
import app.mapper.InvoiceRepository
import app.mapper.MessageSender
import app.mapper.PhoneNumberValidator
import app.mapper.WorkScheduler
import app.mapper.OfficialAccountRepositoryImpl
import app.mapper.RemoteConfigRepository
import app.mapper.TextMessageFactory
import app.repository.AccountApi
import app.repository.AttachmentUploader
import app.repository.Counter
import app.repository.EventTracker
import app.repository.GroupApi
import app.repository.InvoiceService
import app.repository.PreferenceStore
import app.repository.RemoteFetcher
import app.repository.SearchApi
import app.repository.UserStatusApi
import id.co.velrotro.app.repository.InvoiceRepositoryImpl
import id.co.velrotro.app.repository.ThemeRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The repository definitions that ServiceModule binds: each builds the implementation of its
// interface on every get, with every constructor argument resolved by its type.

object InvoiceServiceDefinition : Function2<Scope, ParametersHolder, InvoiceService> {
    /**
     * Five arguments come from the scope, each get inferring its type from the constructor
     * parameter it fills; Koin throws at this call if any of those types has no definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        InvoiceRepositoryImpl(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object UserStatusApiDefinition : Function2<Scope, ParametersHolder, UserStatusApi> {
    /**
     * The implementation class comes from app.mapper, yet it reaches callers only as
     * UserStatusApi, the type that the Function2 parameter fixes.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = InvoiceRepository(scope.get())
}

object AccountApiDefinition : Function2<Scope, ParametersHolder, AccountApi> {
    /**
     * The explicit AccountApi return type changes nothing for Koin; it only hides the concrete
     * class when the object is called directly.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AccountApi = RemoteConfigRepository(scope.get(), scope.get())
}

object RemoteFetcherDefinition : Function2<Scope, ParametersHolder, RemoteFetcher> {
    override fun invoke(scope: Scope, params: ParametersHolder) = OfficialAccountRepositoryImpl(scope.get())
}

object PreferenceStoreDefinition : Function2<Scope, ParametersHolder, PreferenceStore> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PhoneNumberValidator(scope.get())
}

object EventTrackerDefinition : Function2<Scope, ParametersHolder, EventTracker> {
    override fun invoke(scope: Scope, params: ParametersHolder) = WorkScheduler(scope.get())
}

object GroupApiDefinition : Function2<Scope, ParametersHolder, GroupApi> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MessageSender(scope.get(), scope.get(), scope.get())
}

object AttachmentUploaderDefinition : Function2<Scope, ParametersHolder, AttachmentUploader> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AdsRemoteSource(scope.get())
}

object CounterDefinition : Function2<Scope, ParametersHolder, Counter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ThemeRepositoryImpl(scope.get())
}

object SearchApiDefinition : Function2<Scope, ParametersHolder, SearchApi> {
    /**
     * Nothing is resolved from the scope, so this definition never fails for a missing dependency.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = TextMessageFactory()
}
