package app.template

/** What a LorreDex item shows: a text, an image or a link. */
sealed class LorreDexContent
