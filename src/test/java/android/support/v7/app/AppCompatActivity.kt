package android.support.v7.app

/**
 * Host stand-in: uCrop 2.2.0 (the Maven Central release) names the support library's activity base, which a
 * device build jetifies to AndroidX. Here the same name stands for AndroidX's class, so `UCrop.start` can build its
 * Intent for UCropActivity (the crop screen itself is not run on the host).
 */
open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity()
