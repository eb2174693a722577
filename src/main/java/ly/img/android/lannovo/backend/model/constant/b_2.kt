package ly.img.android.lannovo.backend.model.constant

/** Shrunk name of the editor's [ExportFormat]. */
typealias b_2 = ExportFormat
