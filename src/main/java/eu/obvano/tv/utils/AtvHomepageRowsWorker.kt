/*
 * Reads the homepage rows from RecommendationRepository and mirrors them into the TV provider.
 * Existing preview channels are looked up by display name, and each titled row reuses or inserts a
 * channel. That channel's programs are deleted and inserted again from the row's items, and
 * channels whose names match no row are removed at the end. A failed fetch asks WorkManager to
 * retry, while any failure while writing to the provider ends the work as failed, with no retry.
 */
package eu.obvano.tv.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.repository.RecommendationRepository
import app.preview.PreviewChannelHelper
import binding.StartupCollector
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.viewmodels.StartupAction
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Publishes the back end's Android TV homepage rows as the app's preview channels on the TV home
 * screen: one channel per row (kept by title), its programs replaced on each run. Choosing a
 * program opens MainActivity with the matching [StartupAction]. Rows that are gone lose their
 * channel.
 */
class AtvHomepageRowsWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        val rows = try {
            get<RecommendationRepository>().getAtvHomepageRows()
        } catch (t: Throwable) {
            t.printStackTrace()
            // Only the fetch is retried; nothing has been written to the provider at this point,
            // so the next run starts from the same state.
            return Result.retry()
        }
        return try {
            val helper = PreviewChannelHelper(applicationContext)
            // This snapshot is taken before the loop, so channels inserted during this run are not
            // in it and the cleanup below never deletes them. If two existing channels share a
            // name, the map keeps the last one listed.
            val channels = helper.allChannels.associateBy { it.displayName }
            val titles = mutableSetOf<String>()
            for (row in rows) {
                val title = row.title ?: continue
                titles += title
                // Uses the existing channel's id or inserts a new channel; when the insert gives
                // no id, this row's items are not published.
                val channelId = channels[title]?.id ?: insertChannel(title) ?: continue
                // Clearing the channel first makes each run replace its programs instead of adding
                // to them.
                applicationContext.contentResolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null)
                // The item's position in the row becomes its weight; a null data list leaves the
                // channel empty.
                row.data.orEmpty().forEachIndexed { index, item -> insertProgram(channelId, index, item) }
            }
            channels.values.filter { it.displayName !in titles }.forEach { helper.deletePreviewChannel(it.id) }
            Result.success()
        } catch (t: Throwable) {
            // No TV provider on this device, or it refused the rows.
            t.printStackTrace()
            Result.failure()
        }
    }

    /**
     * A null action gives a bare launch of MainActivity, which also serves as the channel's app
     * link.
     */
    private fun launchIntent(action: StartupAction?): Intent =
        Intent(applicationContext, MainActivity::class.java).apply {
            // The intent is kept as a URI, which holds plain extras only (no Parcelable): the
            // action goes as its one value.
            when (action) {
                is StartupAction.PlayChannel -> putExtra(StartupCollector.EXTRA_CHANNEL_ID, action.channelId)
                is StartupAction.OpenWebView -> putExtra(StartupCollector.EXTRA_URL, action.url)
                else -> {}
            }
        }

    /**
     * Returns the new channel's id, parsed from the URI of the inserted row, or null when the
     * insert returns no URI.
     */
    private fun insertChannel(title: String): Long? {
        val values = ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, title)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, launchIntent(null).toUri(Intent.URI_INTENT_SCHEME))
        }
        val uri = applicationContext.contentResolver.insert(TvContract.Channels.CONTENT_URI, values) ?: return null
        val channelId = ContentUris.parseId(uri)
        TvContract.requestChannelBrowsable(applicationContext, channelId)
        return channelId
    }

    /**
     * A TV or Channel item with a channelId plays that channel. Otherwise, an action starting with
     * "http" (which includes https) opens in the web view. Anything else opens MainActivity with
     * no extras.
     */
    private fun insertProgram(channelId: Long, weight: Int, item: Recommendation) {
        val action: StartupAction? = when {
            (item.type == RecommendationType.TV || item.type == RecommendationType.Channel) && item.channelId != null ->
                StartupAction.PlayChannel(item.channelId)
            item.action?.startsWith("http") == true -> StartupAction.OpenWebView(item.action)
            else -> null
        }
        val values = ContentValues().apply {
            put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
            put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_CLIP)
            put(TvContract.PreviewPrograms.COLUMN_TITLE, item.title)
            put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, item.description)
            put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, item.image)
            // Earlier items of the row come first.
            put(TvContract.PreviewPrograms.COLUMN_WEIGHT, Int.MAX_VALUE - weight)
            put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, launchIntent(action).toUri(Intent.URI_INTENT_SCHEME))
        }
        // The returned URI is not checked, so an item whose insert returns null is left out
        // without failing the run.
        applicationContext.contentResolver.insert(TvContract.PreviewPrograms.CONTENT_URI, values)
    }
}
