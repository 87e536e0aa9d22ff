package app.player2;

import java.util.Date;

public interface PlayerInteractor {
    void startPlayback(long size, boolean afterError);

    void seekTo(long itemId, Date date, boolean flag);

    void updateProgress(long itemId, boolean flag);

    final class PlayerInteractorDefaults {
        // bits 1 and 2 of the mask select the defaults for date and flag
        public static void seekTo(PlayerInteractor interactor, long itemId, Date date, boolean flag, int mask, Object unused) {
            interactor.seekTo(itemId, (mask & 2) != 0 ? null : date, (mask & 4) != 0 ? false : flag);
        }
    }
}
