/*
 * Two writer kinds, each with an integer symbols value: 0 for non-certified, 1 for certified.
 */
package app.chat2

enum class WriterType(val symbols: Int){
    NonCertifiedWriter(0),
    CertifiedWriter(1)
}
