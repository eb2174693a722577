package android.support.v7.app

/**
 * Stand-in for the jetifier: uCrop 2.2.0 (the Maven Central release) names the support library's activity base,
 * which an Android Gradle build rewrites to AndroidX. This Maven build has no jetifier, so the same name stands for
 * AndroidX's class, and `UCrop.start` can build its Intent for UCropActivity (whose screen is not run on the host).
 */
open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity()
