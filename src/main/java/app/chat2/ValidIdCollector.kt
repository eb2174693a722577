/*
 * Appends every id except -1 to the shared list, keeping duplicates and their order.
 */
package app.chat2

class ValidIdCollector(private val ids: ArrayList<Int>) : Function1<List<Int>, Unit> {
   override fun invoke(it: List<Int>) {
      ids.addAll(it.filter { it != -1 })
   }
}
