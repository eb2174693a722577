package ly.img.android.lannovo.utils

/** A list that tells registered callbacks about its changes: [E] adds one, [O] removes it. */
interface q_2 {
    fun E(callback: DataSourceArrayList.a_2)

    fun O(callback: DataSourceArrayList.a_2)
}
