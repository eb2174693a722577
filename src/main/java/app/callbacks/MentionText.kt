package app.callbacks

import channel.MentionParser

/**
 * The users already mentioned in a typed text: the user ids of its mention spans and placeholders.
 * The mention search leaves them out of its suggestions.
 */
fun CharSequence.extractPhones(): Sequence<Int> = MentionParser.extractIds(this)
