package f20

/** The start of an activity for a result from the editor, under the shrunk package the video library names. */
typealias p_2 = app.lannovo.editor.p_2
