package app.obvilix.typeface

/** The words of one line of a text design, in their order. */
class Typeface2 : ArrayList<String> {
    constructor() : super()

    constructor(words: Collection<String>) : super(words)

    /** [size] words, each made by [init] from its index. */
    constructor(size: Int, init: (Int) -> String) : super(size) {
        repeat(size) { add(init(it)) }
    }

    /** The words in [count] lines (fewer when there are fewer words), each the next words joined by spaces; the first lines take the words left over. */
    fun lines(count: Int): List<String> {
        val n = minOf(count, size)
        if (n <= 0) return emptyList()
        var start = 0
        return List(n) { i ->
            val end = start + size / n + if (i < size % n) 1 else 0
            subList(start, end).joinToString(" ").also { start = end }
        }
    }

    /** The number of characters of the line, its words joined by single spaces. */
    fun length(): Int = joinToString(" ").length

    /** A new list of the same words. */
    fun copy(): Typeface2 = Typeface2(this)
}
