/*
 * Koin definition that builds a MediaFileSource and offers it as a FileService. It feeds the
 * source the Android context plus an Api, AppPreferences and FilePathProvider resolved from the
 * scope.
 */
package app.di2

import app.repository.FileService
import org.koin.android.ext.koin.androidContext
import app.provider.FilePathProvider
import app.preference.AppPreferences
import app.mapper.MediaFileSource
import id.co.velrotro.app.data.remote.api.Api
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaFileSourceDefinition : Lambda<FileService>(2), Function2<Scope, ParametersHolder, FileService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MediaFileSource = newInstance(
        p1,
        p2,
    )

    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): MediaFileSource =
        MediaFileSource(
            receiver.androidContext(),
            receiver.get<Api>(),
            receiver.get<AppPreferences>(),
            receiver.get<FilePathProvider>(),
        )
}
