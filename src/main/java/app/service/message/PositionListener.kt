package app.service.message

/**
 * Listener notified when a position changes.
 */
interface PositionListener {
  /**
   * Only the new position is passed, not the previous one.
   */
  fun onPositionChanged(newPosition: Int)
}
