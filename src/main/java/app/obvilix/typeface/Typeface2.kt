package app.obvilix.typeface

/** The words of one line of a text design, in their order. */
class Typeface2 : ArrayList<String> {
    constructor() : super()

    constructor(words: Collection<String>) : super(words)

    /** [size] words, each made by [init] from its index. */
    constructor(size: Int, init: (Int) -> String) : super(size) {
        repeat(size) { add(init(it)) }
    }
}
