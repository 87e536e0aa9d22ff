/*
 * The companion forwards size() to one platform-created SizeProvider, built when the companion
 * initialises.
 */
package settings

import platform.Platform

abstract class SizeProvider {
    abstract fun size(): Int

    companion object : SizeProvider() {
        private val defaultInstance = Platform.instance.createSizeProvider()

        override fun size(): Int = defaultInstance.size()
    }
}
