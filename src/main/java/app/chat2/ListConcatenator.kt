/*
 * Joins two id lists with the second argument first, so a=[1] and b=[2] give [2,1].
 */
package app.chat2

class ListConcatenator : (List<Int>, List<Int>) -> List<Int> {
    override fun invoke(a: List<Int>, b: List<Int>): List<Int> {
        return b + a
    }

    companion object {
        val instance = ListConcatenator()
    }
}
