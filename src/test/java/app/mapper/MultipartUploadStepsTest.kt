/*
 * Covers two upload steps: TempCleanupAction removing a file's slice files from a folder, and
 * UploadResultMerger pairing files with presigned URLs from the response.
 */
package app.mapper

import id.co.velrotro.app.data.remote.response.presignedurl.ApiGenPresignedUrlResponse
import id.co.velrotro.app.data.remote.response.presignedurl.PresignedUrl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import recorder.TempCleanupAction
import java.io.File

class MultipartUploadStepsTest {
    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun cleanupDeletesOnlyThePartsOfItsFile() {
        val slices = temp.newFolder("slice")
        listOf("video_part-1", "video_part-2", "other_part-1").forEach { File(slices, it).writeText("x") }

        // Slices named after the file's base name, video_part-1 and video_part-2, are deleted and
        // other_part-1 stays. The video file itself need not exist.
        TempCleanupAction(File("/sdcard/video.mp4"), slices.path).run()

        assertEquals(listOf("other_part-1"), slices.list()!!.toList())
    }

    @Test
    fun eachFileGetsThePresignedUrlAtItsRequestPosition() {
        val files = listOf(SortData(2, File("b.jpg")), SortData(0, File("a.jpg")))
        val urls = listOf(PresignedUrl("k1", "https://s3/1"), PresignedUrl("k2", "https://s3/2"))

        // Pairs follow list position, not the sort value: the first file, sort 2, gets k1, and the
        // second, sort 0, gets k2.
        val pairs = UploadResultMerger(files).apply(ApiGenPresignedUrlResponse(urls)).toList()

        assertEquals(listOf(2 to "k1", 0 to "k2"), pairs.map { (file, url) -> file.sort to url.key })
    }
}
