package c0

/** Lists that the root checks read: RootBeer's known packages and paths. */
object Const {

    @JvmField
    val KNOWN_ROOT_APPS_PACKAGES = arrayOf(
        "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
        "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
        "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
        "com.zhiqupk.root.global", "com.alephzain.framaroot",
    )

    @JvmField
    val KNOWN_DANGEROUS_APPS_PACKAGES = arrayOf(
        "com.koushikdutta.rommanager", "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch", "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro",
        "com.android.vending.billing.InAppBillingService.COIN", "com.chelpus.luckypatcher",
    )

    /** Paths that must not be mounted read-write; the mount check reads the first seven. */
    @JvmField
    val NOT_WRITABLE_PATHS = arrayOf(
        "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc",
    )

    private val SU_PATHS = arrayOf(
        "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/",
        "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/",
        "/system/xbin/", "/cache/", "/data/", "/dev/",
    )

    /** The known su directories plus those of PATH, each ending with a slash, without repeats. */
    @JvmStatic
    fun binaryPaths(): Array<String> {
        val paths = SU_PATHS.toMutableList()
        System.getenv("PATH")?.split(":")?.filter { it.isNotEmpty() }?.forEach {
            val path = if (it.endsWith("/")) it else "$it/"
            if (path !in paths) paths.add(path)
        }
        return paths.toTypedArray()
    }
}
