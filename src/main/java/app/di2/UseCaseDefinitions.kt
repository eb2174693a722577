/*
 * Koin definitions for the chat use-case holders, written either as objects overriding invoke or
 * as Function2 lambda values that ignore their parameters with an underscore; both forms have the
 * same Function2 type, so either can be bound the same way.
 */
package app.di2

import app.chat2.CallInteractor
import app.chat2.ChatSyncDependencies
import app.chat2.FeedbackDependencies
import app.chat2.MediaUploadDependencies
import app.chat2.MessageRepositoryHolder
import app.chat2.PointAndUserHolder
import app.chat2.RepositoryBundle
import app.chat2.UserProfileService
import media.compression.MediaCompressor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The use-case definitions that AppModule2 binds: each builds a new holder on every get, with
// every constructor argument resolved by its type.

object CallInteractorDefinition : Function2<Scope, ParametersHolder, CallInteractor> {
    /**
     * Each of the four gets takes its type from the CallInteractor parameter it fills.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = CallInteractor(scope.get(), scope.get(), scope.get(), scope.get())
}

object MediaUploadDefinition : Function2<Scope, ParametersHolder, MediaUploadDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MediaUploadDependencies(scope.get(), scope.get(), scope.get(), scope.get())
}

object MessageRepositoryHolderDefinition : Function2<Scope, ParametersHolder, MessageRepositoryHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MessageRepositoryHolder(scope.get())
}

/**
 * Six arguments are resolved by the constructor's parameter types, so two parameters of one type
 * would both resolve through the same definition.
 */
val feedbackDependenciesDefinition: Function2<Scope, ParametersHolder, FeedbackDependencies> = { scope, _ -> FeedbackDependencies(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get()) }

val pointAndUserHolderDefinition: Function2<Scope, ParametersHolder, PointAndUserHolder> = { scope, _ -> PointAndUserHolder(scope.get(), scope.get()) }

object UserProfileDefinition : Function2<Scope, ParametersHolder, UserProfileService> {
    override fun invoke(scope: Scope, params: ParametersHolder) = UserProfileService(scope.get())
}

object MediaCompressorDefinition : Function2<Scope, ParametersHolder, MediaCompressor> {
    /**
     * Eight scope lookups, one per constructor parameter; the first type with no definition makes
     * Koin throw before MediaCompressor is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = MediaCompressor(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

object ChatSyncDefinition : Function2<Scope, ParametersHolder, ChatSyncDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChatSyncDependencies(scope.get(), scope.get())
}

/**
 * As a top-level property, this lambda is created when the file's class loads, unlike an object,
 * which is created on first access.
 */
val repositoryBundleDefinition: Function2<Scope, ParametersHolder, RepositoryBundle> = { scope, _ -> RepositoryBundle(scope.get(), scope.get(), scope.get()) }
