package ly.img.android.lannovo.backend.model.constant

/**
 * Lists three export modes, from always exporting to exporting only the settings list.
 */
enum class ExportMode {
  EXPORT_ALWAYS,

  EXPORT_IF_NECESSARY,

  EXPORT_ONLY_SETTINGS_LIST
}
