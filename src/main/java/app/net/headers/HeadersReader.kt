/*
 * Turns header lines into a flat list that alternates names and values, and stops at the first
 * empty line; each line read uses up part of the shared limit.
 */
package app.net.headers

import timeout.g_2
import od.u_2

class HeadersReader(val source: g_2) {

	var limit: Long = 256 * 1024

	fun readHeaders(): u_2 {
		val headers = ArrayList<String>(20)
		while (true) {
			val line = readLine()
			if (line.isEmpty()) break

			// Searching from index 1 means a leading colon is never taken as the separator, and a
			// line with no separator gets an empty name.
			val index = line.indexOf(':', startIndex = 1)
			if (index != -1) {
				headers += line.substring(0, index)
				headers += line.substring(index + 1).trim()
			} else {
				if (line[0] == ':') {
					headers += ""
					headers += line.substring(1).trim()
				} else {
					headers += ""
					headers += line.trim()
				}
			}
		}
		return u_2(headers.toTypedArray(), null)
	}

	fun readLine(): String {
		val line = source.b0(limit)
		limit -= line.length
		return line
	}
}
