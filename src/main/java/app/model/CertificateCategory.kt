package app.model

/** One category of the certificate list: the name it shows and the icon drawn beside it. */
class CertificateCategory(@JvmField val name: String, @JvmField val iconResId: Int)
