package app.chat2

/** The file-message use case under the name its failure and send handlers take. */
typealias ChatFactory15 = FileMessageUseCase
