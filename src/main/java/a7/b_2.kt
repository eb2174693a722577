package a7

import java.io.File

/** The crop files under the shrunk name the group member screen calls: c gives the crop's output file. */
object b_2 {
    @JvmStatic
    fun c(source: File): File = CropFiles.createOutputFile(source)
}
