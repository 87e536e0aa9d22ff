/*
 * Returns the list from c() on the connection's d, casting each item to X509Certificate and
 * throwing if d is null.
 */
package app.net.tls

import java.security.cert.X509Certificate
import okhttp3.internal.connection.d_2

class PeerCertificatesProvider(private val connection: d_2) : () -> List<X509Certificate> {

	override fun invoke(): List<X509Certificate> = connection.d!!
		.c().map { it as X509Certificate }
}
