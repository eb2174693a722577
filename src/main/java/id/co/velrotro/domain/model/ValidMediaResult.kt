package id.co.velrotro.domain.model

/** A picked photo or video checked for sending, as app.model holds it. */
typealias ValidMediaResult = app.model.ValidResult
