/*
 * Uploads the File inside one SortData item as a multipart upload and emits the item again with a
 * String payload. It first makes sure the temporary slice folder under the FilePathProvider base
 * path exists. It then pairs the presigned-URL request with a MultipartUploader that receives the
 * repository, the file, that folder and the progress subject. TempCleanupAction runs once the
 * upload ends, whether it succeeds, fails or is disposed, and SortDataMapper rebuilds the SortData
 * from the result.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import android.webkit.MimeTypeMap
import app.functions.TaggedFunction as FunctionConsumer
import app.functions.TaggedFunction
import app.provider.FilePathProvider
import app.provider.TempFolderType
import id.co.velrotro.app.data.remote.request.presignedurl.GenMultipartPresignedUrlRequest
import recorder.TempCleanupAction
import java.io.File
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.subjects.PublishSubject

class SortedFileUploader(val sortedFileProvider: MediaUploadRepositoryImpl, val progressListener: PublishSubject<Long>) : Function1<SortData<*>, dv.h_2<SortData<String>>> {

    override fun invoke(sortedFile: SortData<*>): dv.h_2<SortData<String>> {
        // The item's data must be a File; any other type throws ClassCastException here.
        val raw = sortedFile.data as File

        val repo = sortedFileProvider

        val pathProvider = repo.getKoin()
            .get<FilePathProvider>(FilePathProvider::class, null, null)
        val tempPath = pathProvider.basePath + "/temp" + "/" + TempFolderType.SLICE.symbol

        val dir = File(tempPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        var mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(raw.extension)
        if (mime == null) {
            mime = "application/octet-stream"
        }

        // one part per full 10 MiB of the file
        val presignedUrlRequest = GenMultipartPresignedUrlRequest(mime, raw.extension, (raw.length() / 10485760).toInt())
        val upload = rv.l_2(repo.api.genMultipartPresignedUrl(presignedUrlRequest),
                FunctionConsumer(27, MultipartUploader(repo, raw, tempPath, progressListener)))
        val obs = SingleDoFinally(upload, TempCleanupAction(raw, tempPath))
                .subscribeOn(Schedulers.io())

        return rv.s_2(obs, TaggedFunction(20, SortDataMapper(sortedFile))).toFlowable()
    }
}
