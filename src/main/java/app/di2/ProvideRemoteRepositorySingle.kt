/*
 * Builds a MediaUploadRepositoryImpl from three dependencies resolved through scope.get() by
 * parameter type.
 */
package app.di2

import c50.f
import app.mapper.MediaUploadRepositoryImpl
import z40.a_2

object ProvideRemoteRepositorySingle : (f, a_2) -> MediaUploadRepositoryImpl {

    override fun invoke(scope: f, parameters: a_2): MediaUploadRepositoryImpl =
        MediaUploadRepositoryImpl(scope.get(), scope.get(), scope.get())

}
