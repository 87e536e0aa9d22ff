/*
 * Launches an installed app when its card is clicked in a leanback row: for App items it logs a
 * selection event through the fragment, then starts that app's main activity in a new task.
 */
package app.ui.bindings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import app.device.AnalyticsEvent;
import app.model2.App;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.AppsFragment;
import androidx.leanback.widget.OnItemViewClickedListener;

public final class AppItemClickListener implements OnItemViewClickedListener {

    public final AppsFragment appsFragment;

    public AppItemClickListener(AppsFragment fragment) {
        this.appsFragment = fragment;
    }

    @Override
    public void onItemClicked(
            androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item,
            androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, androidx.leanback.widget.Row row
    ) {
        if (item instanceof App) {
            // Only while the fragment is attached to its host
            if (appsFragment.isAdded()) {
                int stateFlag = BaseAnalyticsFragment.DEFAULT_FLAGS;
                // The selection is logged before the launch is attempted, using the activity's
                // package name as the content id.
                appsFragment.logSelectContent(RecommendationType.App, ((App) item).activityInfo.packageName, AnalyticsEvent.AppLaunchEvent.INSTANCE, null, null);
                ActivityInfo activityInfo = ((App) item).activityInfo;
                // makeMainActivity builds an ACTION_MAIN intent with the LAUNCHER category aimed
                // at this exact component, taken from the owning application's package and the
                // activity's class name.
                Intent intent = Intent.makeMainActivity(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
                // NEW_TASK lets the launched app run in its own task rather than on this app's
                // back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appsFragment.startActivity(intent);
            }
        }
    }
}
