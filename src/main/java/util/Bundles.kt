package util

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundles of navigation arguments. */
object Bundles {
    fun of(key: String, value: Long): Bundle = bundleOf(key to value)
}
