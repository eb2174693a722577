package ly.img.android.lannovo.backend.model.state

import android.net.Uri
import android.os.Parcel
import ly.img.android.lannovo.backend.model.constant.ExportFormat
import ly.img.android.lannovo.backend.model.constant.ExportMode
import ly.img.android.lannovo.backend.model.constant.OutputTarget
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * How the editor hands its result back when the user is done: [exportMode] says whether the media
 * is rendered again, [outputFormat] in which format (AUTO: the source's), and [outputTarget] where
 * it goes (a temporary file, the caller's [userUri], or the gallery's [galleryName] folder as
 * [fileName]).
 */
open class SaveSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun isExportable(): Boolean = false

    var exportMode: ExportMode by SettingsProperty(
        ExportMode.EXPORT_ALWAYS,
        ExportMode::class.java,
        RevertStrategy.NONE,
        false,
        arrayOf("SaveSettings.EXPORT_MODE"),
        null, null, null, null, null
    )

    var outputFormat: ExportFormat by SettingsProperty(ExportFormat.AUTO, ExportFormat::class.java, RevertStrategy.NONE, false, arrayOf("SaveSettings.OUTPUT_FORMAT"), null, null, null, null, null)

    var outputTarget: OutputTarget by SettingsProperty(OutputTarget.TEMP, OutputTarget::class.java, RevertStrategy.NONE, false, arrayOf("SaveSettings.OUTPUT_TARGET"), null, null, null, null, null)

    var userUri: Uri? by SettingsProperty(null, Uri::class.java, RevertStrategy.NONE, false, arrayOf("SaveSettings.OUTPUT_TARGET"), null, null, null, null, null)

    var galleryName: String? by SettingsProperty(null, String::class.java, RevertStrategy.NONE, false, arrayOf("SaveSettings.OUTPUT_TARGET"), null, null, null, null, null)

    var fileName: String? by SettingsProperty(null, String::class.java, RevertStrategy.NONE, false, arrayOf("SaveSettings.OUTPUT_TARGET"), null, null, null, null, null)

    /** Sets [exportMode] (the name the editor launchers call). */
    fun D(exportMode: ExportMode) {
        this.exportMode = exportMode
    }

    companion object {
        /** [name] made safe as a file name: characters that file systems refuse become '_'. */
        @JvmStatic
        fun fileNameFormatter(name: String): String = name.replace(Regex("[\\\\/:*?\"<>|]"), "_")
    }
}
