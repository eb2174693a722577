package ly.img.android.lannovo.ui.activity

/** The editor's context under the name the tool panels and widgets cast to: [app.lannovo.editor.EditorContext]. */
typealias ImgLyContext = app.lannovo.editor.EditorContext
