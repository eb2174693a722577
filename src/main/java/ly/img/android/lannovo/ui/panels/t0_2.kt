/*
 * Builds a new m00.c_2 each time invoke is called.
 */
package ly.img.android.lannovo.ui.panels

/**
 * @see m00.c_2
 */
object t0_2 : Function0<m00.c_2> {

    override fun invoke(): m00.c_2 = m00.c_2()

}
