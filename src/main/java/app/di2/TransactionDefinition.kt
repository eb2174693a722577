/*
 * Builds an ImageCompressor for Koin from the Android context, AppPreferences and FilePathProvider
 * resolved in the calling scope.
 */
package app.di2

import android.content.Context
import app.mapper.ImageCompressor
import app.preference.AppPreferences
import app.provider.FilePathProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// PURPOSE: Initializes the ImageCompressor
object TransactionDefinition : Function2<Scope, ParametersHolder, ImageCompressor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageCompressor {
        // androidContext() returns the Context handed to Koin at startup and fails if none was
        // supplied.
        val context: Context = scope.androidContext()
        val appPreferences: AppPreferences = scope.get()
        val paths: FilePathProvider = scope.get()
        return ImageCompressor(context, appPreferences, paths)
    }
}
