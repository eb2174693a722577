package start

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's listener (pom.xml): after each test, a thread of that test still waiting on an MQTT
 * connect token is woken. The host delivers no answer to a finished test's token, so its
 * Dispatchers.Default worker (and each worker queued on the same lock) would stay taken for the
 * rest of the run, and later tests' background work would wait behind them.
 */
class ReleaseLeftWaits : RunListener() {
    override fun testFinished(description: Description) {
        repeat(40) {
            val waiting = Thread.getAllStackTraces().filterValues { stack ->
                stack.any { it.className == "org.eclipse.paho.android.service.MqttTokenAndroid" && it.methodName == "waitForCompletion" }
            }.keys
            if (waiting.isEmpty()) return
            // A worker queued on the lock takes it next and waits in turn; it is woken on the next round.
            waiting.forEach(Thread::interrupt)
            Thread.sleep(50)
        }
    }
}
