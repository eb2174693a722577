package a7

import java.io.File

/** Where a picked image's crop is written: beside the picked file, under a crop_ name. */
object CropFiles {
    fun createOutputFile(source: File): File = File(source.parentFile, "crop_" + source.name)
}
