package app.lannovo.events

/** A view of the editor that renders on request ([refresh]) while it is active ([isActive]). */
interface RefreshableView {
    /** Whether the view renders; an inactive view skips its refreshes. */
    var isActive: Boolean

    /** Asks for a new frame; [force] renders one even while another is pending. */
    fun refresh(force: Boolean)
}
