/*
 * Returns a new k00.l_2, built from k00.m_2.G and true, on each call.
 */
package ly.img.android.lannovo.ui.panels

/**
 * @see k00.l_2
 */
object s0_2 : Function0<k00.l_2> {

    override fun invoke(): k00.l_2 = k00.l_2(k00.m_2.G, true)

}
