/*
 * Checks that UserInfoUseCase, built on the Robolectric application, gives null from loadUserInfo
 * for text that is not a number, such as "call me".
 */
package usecase

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserInfoUseCaseTest {
    private val useCase = UserInfoUseCase(RuntimeEnvironment.getApplication())

    @Test
    fun textThatIsNoNumberGivesNull() {
        assertNull(useCase.loadUserInfo("call me"))
    }
}
