/*
 * Builds a new g10.a_2 each time invoke is called.
 */
package ly.img.android.lannovo.ui.panels

/**
 * @see g10.a_2
 */
object q0_2 : Function0<g10.a_2> {

    override fun invoke(): g10.a_2 = g10.a_2()

}
