package domain

/** The signed-in user's store, as the comment rows name it. */
typealias UserSessionRepository = app.repository.UserService
