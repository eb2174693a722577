/*
 * Creates a FilePathProvider from the absolute paths of the Android files directory and cache
 * directory, in that order, both taken from Koin's androidContext(), plus a FileStorage obtained
 * from the receiver and cast.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import app.repository.FileStorage
import c50.f
import app.provider.FilePathProvider
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object FileStorageProvider : Lambda<FilePathProvider>(2), p_2<f, a_2, FilePathProvider> {
    public override fun invoke(`$this$factory`: f, it: a_2): FilePathProvider {
        return FilePathProvider(`$this$factory`.androidContext().getFilesDir().getAbsolutePath(), `$this$factory`.androidContext().getCacheDir().getAbsolutePath(), `$this$factory`.a(null, FileStorage::class, null) as FileStorage)
    }

}
