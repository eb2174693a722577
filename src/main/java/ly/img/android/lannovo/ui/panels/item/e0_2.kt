package ly.img.android.lannovo.ui.panels.item

/** An entry that stands for several ids (a toggle between entries); lists find it under each of them. */
interface e0_2 {
    fun getIds(): Set<String>
}
