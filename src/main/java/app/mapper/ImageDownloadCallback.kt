package app.mapper

import androidx.core.net.toUri
import app.image.DownloadListener
import app.provider.FilePathProvider
import com.bumptech.glide.load.engine.GlideException
import id.co.velrotro.domain.model.exception.IgnoreException
import java.io.File
import org.koin.core.component.get

class ImageDownloadCallback(
    private val owner: FileRepositoryImpl,
    private val callback: io.reactivex.SingleEmitter<File>,
    private val url: String
) : DownloadListener<File> {
    override fun onSuccess(file: File) {
        runCatching {
            val storage = owner.get<FilePathProvider>()
            // The file is named by a hash of the whole URL followed by its last path segment.
            val temp = File(storage.path + "/temp/" + url.hashCode().toUInt() + "_" + url.toUri().lastPathSegment)
            if (!temp.isFile) file.copyTo(temp)
            temp
        }.onSuccess {
            callback.onSuccess(it)
        }.onFailure {
            // The callback is told about failures here.
            if (it !is IgnoreException) androidx.camera.core.impl.l1_2.e(g50.a_2.a, it, it)
            callback.tryOnError(it)
        }
    }

    override fun onFailure(e: GlideException?) {
        // A null exception is dropped and the callback hears nothing; nor does one that has been disposed.
        e?.let { callback.tryOnError(it) }
    }
}
