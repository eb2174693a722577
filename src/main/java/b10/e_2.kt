package b10

/** Shrunk name of the drawing-pass scopes' pool: [d] hands out [app.geometry.RectPool.Scope]s. */
object e_2 {
    @JvmField
    val d = app.geometry.RectPool.pool
}
