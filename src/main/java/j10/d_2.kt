package j10

/** Shrunk name of the render request's view, [app.request.RequestInfo]. */
typealias d_2 = app.request.RequestInfo
