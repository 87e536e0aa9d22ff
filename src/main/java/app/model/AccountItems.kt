package app.model

import android.content.Context
import androidx.leanback.widget.Action
import br.umtelecom.playtv.R

/*
 * The account screen's action cards: IconLabelPresenter shows each one's label, and
 * AccountItemClickListener routes a click by the card's type.
 */

class AppPreferencesItem(context: Context) :
    Action(R.id.action_app_preferences.toLong(), context.getString(R.string.label_app_preferences))

class ProfileItem(context: Context) :
    Action(R.id.action_change_profile.toLong(), context.getString(R.string.label_change_profile))

class LoginItem(context: Context) :
    Action(R.id.action_log_in.toLong(), context.getString(R.string.label_log_in))

class LogoutItem(context: Context) :
    Action(R.id.action_log_out.toLong(), context.getString(R.string.label_log_out))

class SystemSettingsItem(context: Context) :
    Action(R.id.action_system_settings.toLong(), context.getString(R.string.label_system_settings))

/** The DVB networks whose regions are chosen in turn. */
class DvbRegionsItem(context: Context, val networks: List<String>) :
    Action(R.id.action_dvb_regions_selection.toLong(), context.getString(R.string.label_dvb_regions))
