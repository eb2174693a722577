package f20

/** The editor's activity result callback under the shrunk package the video library names. */
object q_2 {
    interface c_2 : app.lannovo.editor.q_2.c_2
}
