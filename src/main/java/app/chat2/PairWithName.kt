/*
 * Pairs the name given at construction with each received list.
 */
package app.chat2

class PairWithName(val name: String) :
    Function1<List<Any?>, Pair<String, List<Any?>>> {
    override fun invoke(it: List<Any?>): Pair<String, List<Any?>> {
        return name to it
    }
}
