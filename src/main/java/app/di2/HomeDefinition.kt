/*
 * Assembles a LifeStyleRepositoryImpl for Koin from seven dependencies resolved in the calling
 * scope, among them a Context, a GroupDao and the LifeStyleApi; parameters passed at injection are
 * not read.
 */
package app.di2

import android.content.Context
import app.data.dao.GroupDao
import app.mapper.LifeStyleRepositoryImpl
import app.preference.AppPreferences
import app.repository.FileStorage
import app.repository.UserService
import app.provider.FilePathProvider
import id.co.velrotro.app.data.remote.api.LifeStyleApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PURPOSE: Factory definition for LifeStyleRepositoryImpl.
 * [DI]: Requires Context, GroupDao, LifeStyleApi, UserService, AppPreferences, FileStorage and FilePathProvider.
 */
object HomeDefinition : Function2<Scope, ParametersHolder, LifeStyleRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifeStyleRepositoryImpl {
        val context: Context = scope.get()
        val chatMap: GroupDao = scope.get()
        val authApi: LifeStyleApi = scope.get()
        val chatHeader: UserService = scope.get()
        val appPreferences: AppPreferences = scope.get()
        val chatService: FileStorage = scope.get()
        val filePathProvider: FilePathProvider = scope.get()
        // Each untyped scope.get above resolves by its variable's declared type, so changing one
        // of those annotations changes what is fetched; the values are passed in constructor
        // order.
        return LifeStyleRepositoryImpl(context, chatMap, authApi, chatHeader, appPreferences,chatService,filePathProvider)
    }
}
