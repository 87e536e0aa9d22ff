package app.di;

import android.content.res.Resources;
import java.util.concurrent.TimeUnit;
import app.device.BroadcastSession;
import br.umtelecom.playtv.R;

/**
 * Builds a BroadcastSession from integer resources.
 */
public final class BlacklistDefinition extends yc.i_2 implements xc.p_2 {
    public static final BlacklistDefinition INSTANCE = new BlacklistDefinition();

    public BlacklistDefinition() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        q3.e_2.j(scope, "$receiver");
        q3.e_2.j(parametersHolder, "it");
        Resources resources = kd.n_2.b(scope).getResources();
        // The blacklist duration resource is in seconds and is turned into milliseconds, so 30
        // becomes 30000. The retry count is passed through unchanged.
        return new BroadcastSession(TimeUnit.SECONDS.toMillis(resources.getInteger(R.integer.blacklist_duration_s)), resources.getInteger(R.integer.broadcast_retry_count));
    }
}
