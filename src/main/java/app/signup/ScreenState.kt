/*
 * Two fixed screen states; WelcomeViewModel's state starts as Ready.
 */
package app.signup

sealed class ScreenState {
   object Idle : ScreenState()
   object Ready : ScreenState()
}
