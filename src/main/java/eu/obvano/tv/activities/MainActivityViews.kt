package eu.obvano.tv.activities

import android.widget.ProgressBar
import br.umtelecom.playtv.R

/** activity_main's progress bar, looked up by its id (what kotlinx.android.synthetic generated). */
internal val MainActivity.mainActivityProgressBar: ProgressBar
    get() = findViewById<ProgressBar>(R.id.mainActivityProgressBar)!!
