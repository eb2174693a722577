package chat.message

/**
 * A message's sending state, stored as its value: Less (-1) failed, Equal (0) sent, Greater (1)
 * still sending. It is SortOrder, whose -1/0/1 the shrinker merged with it.
 */
typealias SendStatus = SortOrder
