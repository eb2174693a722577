package ly.img.android.lannovo.backend.model.constant

/** Shrunk name of the editor's [ExportMode]. */
typealias d_2 = ExportMode
