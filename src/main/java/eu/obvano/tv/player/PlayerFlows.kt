package eu.obvano.tv.player

import android.app.UiModeManager
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import app.player2.Revisioned
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged as changesOnly
import kotlinx.coroutines.flow.distinctUntilChangedBy as changesOnlyBy
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Shared helpers of the player and the screens: flow operators used when binding view-model state
 * to views, [Revisioned] updates, Koin lookups and a few player/device checks.
 *
 * Java and `PlayerFlows.x(...)` callers use this object; Kotlin files that import the extension
 * forms (`flow.wrap()`, `rows.update(list)`, ...) use the top-level functions further down.
 */
object PlayerFlows {

    // ---- flows bound to views: equal consecutive values are dropped ----

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.changesOnly()

    @JvmStatic
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow.changesOnly()

    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.changesOnly()

    @JvmStatic
    fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.changesOnly()

    @JvmStatic
    fun <T> loading(flow: Flow<T>): Flow<T> = flow.changesOnly()

    @JvmStatic
    fun <T> errorsOf(flow: Flow<T>): Flow<T> = flow.changesOnly()

    /** Values count as repeated when [keySelector] gives equal keys (usually the revision). */
    @JvmStatic
    fun <T> distinctUntilChangedBy(flow: Flow<T>, keySelector: (T) -> Any?): Flow<T> =
        flow.changesOnlyBy(keySelector)

    @JvmStatic
    fun <T> distinctBy(flow: Flow<T>, keySelector: (T) -> Any?): Flow<T> = flow.changesOnlyBy(keySelector)

    @JvmStatic
    fun <T> distinctValuesBy(flow: Flow<T>, keySelector: (T) -> Any?): Flow<T> = flow.changesOnlyBy(keySelector)

    /** A slow collector only sees the latest value; the ones in between are skipped. */
    @JvmStatic
    fun <T> conflated(flow: Flow<T>): Flow<T> = flow.conflate()

    /**
     * Passes every value on, repeats included, but stops emitting as soon as the collecting
     * coroutine (the view's lifecycle scope) is cancelled.
     */
    @JvmStatic
    fun <T> lifecycleAware(flow: Flow<T>): Flow<T> = flow.cancellable()

    /** Emits only after the first [count] values. */
    @JvmStatic
    fun <T> skipFirst(flow: Flow<T>, count: Int): Flow<T> = flow.drop(count)

    @JvmStatic
    fun <T> drop(flow: Flow<T>, count: Int): Flow<T> = flow.drop(count)

    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** Maps each value to a flow and emits those flows one after another, in order. */
    @JvmStatic
    @OptIn(FlowPreview::class)
    fun <T, R> flatMap(flow: Flow<T>, transform: suspend (T) -> Flow<R>): Flow<R> = flow.flatMapConcat(transform)

    /** Emits the latest pair each time either flow emits, once both have a value. */
    @JvmStatic
    fun <A, B> combineLatest1(first: Flow<A>, second: Flow<B>): Flow<Pair<A, B>> =
        combine(first, second) { a, b -> a to b }

    // ---- channels exposed as flows: each element goes to one collector ----

    @JvmStatic
    fun <T> asFlow(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    @JvmStatic
    fun <T> toFlow(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    @JvmStatic
    fun <T> receiveAsFlow(receiveChannel: ReceiveChannel<T>): Flow<T> = receiveChannel.receiveAsFlow()

    @JvmStatic
    fun <T> receiveErrors(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    // ---- Revisioned: a new value always gets the next revision, even when it equals the old ----

    @JvmStatic
    fun <T> withValue(revisioned: Revisioned<T>, value: T): Revisioned<T> = revisioned.nextWith(value)

    @JvmStatic
    fun <T> nextRevision(revisioned: Revisioned<T>, value: T): Revisioned<T> = revisioned.nextWith(value)

    @JvmStatic
    fun <T> updateValue(oldValue: Revisioned<T>, newValue: T): Revisioned<T> = oldValue.nextWith(newValue)

    @JvmStatic
    fun <T> updateRows(rows: Revisioned<T>, value: T): Revisioned<T> = rows.nextWith(value)

    // ---- Koin: the scope `by inject()` would use for this component ----

    /** The component's own scope when it has one (scoped fragments), otherwise Koin's root scope. */
    @JvmStatic
    fun scopeOf(owner: ComponentCallbacks): Scope = owner.getDefaultScope()

    @JvmStatic
    fun koin(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun getKoin(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun resolveScope(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun koinOf(owner: ComponentCallbacks): Scope = scopeOf(owner)

    @JvmStatic
    fun containerOf(owner: ComponentCallbacks): Scope = scopeOf(owner)

    // ---- player tracks ----

    /**
     * Language code in the form ExoPlayer gives its formats (ISO 639-1 where one exists, e.g.
     * "eng" -> "en"), so stream metadata can be matched against player tracks.
     */
    @JvmStatic
    fun normalizeLanguage(language: String?): String? = language?.let { Util.normalizeLanguageCode(it) }

    /**
     * PID of an MPEG-TS track: the format id is "programNumber/pid" or just "pid"; null when the
     * format has no id.
     */
    @JvmStatic
    fun formatPid(format: Format): String? = format.id?.substringAfterLast('/')

    /** The track's PID, kept as its description. */
    @JvmStatic
    fun getDescription(format: Format): String? = formatPid(format)

    // ---- app ----

    /**
     * True when this app is the device's home launcher: there is nothing to exit to, so Back stays
     * on the screen instead of asking whether to leave.
     */
    @JvmStatic
    fun skipsExitConfirmation(context: Context): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val launcher = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return launcher?.activityInfo?.packageName == context.packageName
    }

    /** Throws IllegalArgumentException with [message] formatted with [values] when [expression] is false. */
    @JvmStatic
    fun validate(expression: Boolean, message: String, vararg values: Any?) {
        if (!expression) throw IllegalArgumentException(String.format(message, *values))
    }

    /** [value] measured in [sourceUnit], expressed in [targetUnit] (fractions kept). */
    @JvmStatic
    fun convert(value: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
        val targetsPerSource = targetUnit.convert(1, sourceUnit)
        if (targetsPerSource > 0) return value * targetsPerSource
        return value / sourceUnit.convert(1, targetUnit)
    }

    @JvmStatic
    fun convertDuration(value: Long, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double =
        convert(value.toDouble(), sourceUnit, targetUnit)
}

private fun <T> Revisioned<T>.nextWith(value: T): Revisioned<T> = Revisioned(revision + 1, value)

// ---- Kotlin extension forms ----

fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = changesOnly()

fun <T> Flow<T>.wrap(): Flow<T> = changesOnly()

fun <T> Flow<T>.distinct(): Flow<T> = changesOnly()

fun <T> Flow<T>.safe(): Flow<T> = changesOnly()

fun <T> Flow<T>.observed(): Flow<T> = changesOnly()

fun <T> Flow<T>.asFlow(): Flow<T> = changesOnly()

fun <T> Flow<T>.distinct(keySelector: (T) -> Any?): Flow<T> = changesOnlyBy(keySelector)

fun <T> Flow<T>.distinctBy(keySelector: (T) -> Any?): Flow<T> = changesOnlyBy(keySelector)

fun <T> Flow<T>.distinctUntilChangedBy(keySelector: (T) -> Any?): Flow<T> = changesOnlyBy(keySelector)

fun <T> Flow<T>.wrapWith(keySelector: (T) -> Any?): Flow<T> = changesOnlyBy(keySelector)

/** Every value is passed on; emission stops once the collecting coroutine is cancelled. */
fun <T> Flow<T>.asPlayerFlow(): Flow<T> = cancellable()

fun <T, R> Flow<T>.mapSuspend(transform: suspend (T) -> R): Flow<R> = map(transform)

fun <T> Flow<T>.flowOnDispatcher(context: CoroutineContext): Flow<T> = flowOn(context)

fun <T> Flow<T>.withDispatcher(context: CoroutineContext): Flow<T> = flowOn(context)

fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = receiveAsFlow()

fun <T> ReceiveChannel<T>.toFlow(): Flow<T> = receiveAsFlow()

fun <T> updateRevisioned(revisioned: Revisioned<T>, value: T): Revisioned<T> = revisioned.nextWith(value)

@JvmName("updateRevisionedWith")
fun <T> Revisioned<T>.updateRevisioned(value: T): Revisioned<T> = nextWith(value)

fun <T> withValue(revisioned: Revisioned<T>, value: T): Revisioned<T> = revisioned.nextWith(value)

@JvmName("withValueOf")
fun <T> Revisioned<T>.withValue(value: T): Revisioned<T> = nextWith(value)

fun <T> Revisioned<T>.update(value: T): Revisioned<T> = nextWith(value)

fun <T> Revisioned<T>.merge(value: T): Revisioned<T> = nextWith(value)

operator fun <T> Revisioned<T>.plus(value: T): Revisioned<T> = nextWith(value)

fun <T> Revisioned<T>.revise(value: T): Revisioned<T> = nextWith(value)

fun <T> Revisioned<T>.revised(value: T): Revisioned<T> = nextWith(value)

/** True on Android TV (television UI mode). */
val Context.isTvDevice: Boolean
    get() = (getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
        Configuration.UI_MODE_TYPE_TELEVISION
