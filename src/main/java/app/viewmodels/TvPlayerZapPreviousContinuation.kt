/*
 * Finds the channel before the current one and emits one Zap action for it. It emits nothing, and
 * logs a warning, when either the current or the previous channel is missing.
 */
package app.viewmodels

import timber.log.Timber as Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal object TvPlayerZapPreviousContinuation {

    fun PlayerViewModel2.zapToPrevious(): Flow<PlayerViewModel2.PlayerAction> =
            flow {
                val currentChannelId = state.channel?.id
                if (currentChannelId == null) {
                    Logger.w("Zapping to previous channel requested but current channel is null")
                } else {
                    // The lookup runs on the repository's IO dispatcher. A null result means there
                    // is no previous channel, which is only logged.
                    val previousChannel = withContext(channelRepository.ioDispatcher) {
                        channelRepository.findPreviousChannel(currentChannelId)
                    }
                    if (previousChannel != null) {
                        emit(PlayerViewModel2.PlayerAction.Zap(previousChannel.id,))
                    } else {
                        Logger.w("Zapping to previous channel requested but previous channel is null")
                    }
                }

            }
}
