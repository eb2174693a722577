/*
 * Koin definitions for service interfaces. Most build a new implementation on each invoke. One
 * returns a single cached instance. Two build through another definition object, so their results
 * follow whatever that object builds.
 */
package app.di2

import app.mapper.FeedCache
import app.mapper.FileRepositoryImpl
import app.mapper.LinkPreviewParser
import app.mapper.PushTaskRemoteRepository
import app.mapper.SessionProviderImpl
import app.repository.ChatApi
import app.repository.FeedService
import app.repository.FileStorage
import app.repository.ListProvider
import app.repository.MediaService
import app.repository.SessionProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** ServiceModule's definitions of the app's own service implementations. */
object MediaServiceDefinition : (Scope, ParametersHolder) -> MediaService {
    /**
     * Whatever TransactionDefinition builds from the same scope and parameters is returned as is,
     * typed as MediaService.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaService = TransactionDefinition(scope, parameters)
}

object FileStorageDefinition : (Scope, ParametersHolder) -> FileStorage {
    /**
     * androidContext makes Koin throw when it was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FileStorage = FileRepositoryImpl(scope.androidContext())
}

object SessionProviderDefinition : (Scope, ParametersHolder) -> SessionProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionProvider = SessionProviderImpl(scope.get())
}

/** One feed cache for the app, so what one screen loads another pages out. */
object FeedServiceDefinition : (Scope, ParametersHolder) -> FeedService {
    /**
     * lazy builds the cache on the first invoke under its default synchronized lock, and every
     * later invoke, from any scope, returns that instance for the life of the process.
     */
    private val feed by lazy { FeedCache() }
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedService = feed
}

object ListProviderDefinition : (Scope, ParametersHolder) -> ListProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListProvider = LinkPreviewParser()
}

object ChatApiDefinition : (Scope, ParametersHolder) -> ChatApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatApi = PushTaskRemoteRepository(scope.get(), scope.get(), scope.get())
}

/** The push task repository is the same object as ChatApi. */
object PushTaskRepositoryDefinition : (Scope, ParametersHolder) -> app.repository.PushTaskRepository {
    /**
     * ChatApiDefinition's invoke is typed ChatApi, hence the cast; it holds only while that
     * definition builds a PushTaskRemoteRepository, and each call here builds one through it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ChatApiDefinition(scope, parameters) as PushTaskRemoteRepository
}

/** SyncChannelMessageWorker's steps over the chat repository and the channel and message tables. */
object UnreadSequencerDefinition : (Scope, ParametersHolder) -> domain.UnreadSequencer {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = domain.UnreadSequencer(scope.get(), scope.get(), scope.get(), scope.get())
}
