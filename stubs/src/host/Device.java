package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device.EthernetMacAddresses;
import br.umtelecom.playtv.R;
import com.google.firebase.messaging.RemoteMessage;
import eu.obvano.tv.activities.MainActivity;
import eu.obvano.tv.utils.FcmService;
import stubs.BackendServer;
import timber.log.Timber;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric (which stands in for the Android TV
 * device): the stand-in back end at the address the app's own setting names, this machine's
 * Ethernet address provisioned with a customer as an operator would, MainApp and MainActivity
 * started as the launcher starts them, the app's other activities as the system starts them, and
 * the device's input: keys with the focus moving as the platform's input stage moves it, clicks,
 * typed text, network up and down, time passing.
 * Everything else is the app's own code.
 */
public final class Device implements AutoCloseable {
    /** A television's screen (1920x1080), for Robolectric's @Config(qualifiers). */
    public static final String TV = "w960dp-h540dp-land-television-xhdpi";

    public final Application app = beforeAppStarts();
    public final BackendServer server;
    public final String mac;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    /** The app's activities on the screen, MainActivity first and the one on top last. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** What the app started that no activity of its own shows (another app, a system screen), until the screen tells it. */
    private final List<String> started = new ArrayList<>();
    /** Whether the app's last activity has finished (as exiting does). */
    public boolean finished;

    /** What the app threw and did not catch (on a device: the app stops), null while it runs. */
    public Throwable crash;

    /** Starts the back end and the app; with a login, this machine's MAC address is given to that customer first. */
    public Device(String login, boolean networkUp) throws Exception {
        this(login, networkUp, null);
    }

    /** The same, with MainActivity launched by this intent (a deep link, a home-screen item), as a launcher starts it. */
    public Device(String login, boolean networkUp, Intent launch) throws Exception {
        server = BackendServer.start(URI.create(app.getString(R.string.api_mw_base)).getPort());
        @SuppressWarnings("unchecked")
        List<String> macs = (List<String>) EthernetMacAddresses.INSTANCE.invoke();
        mac = macs.isEmpty() ? null : macs.get(0);
        if (login != null && mac != null) server.backend().provision(mac, login);
        // The manifest's process-lifecycle provider, which a device runs as the app starts (Robolectric runs none):
        // MainApp's start and stop callbacks hear of the activity from then on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // A television has no touch screen: its windows are never in touch mode, so views take focus from keys.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crash = error);
        // -Dhost.log: the app's log, debug lines included, on standard output.
        if (System.getProperty("host.log") != null) {
            ShadowLog.stream = System.out;
            Timber.plant(new Timber.DebugTree());
        }
        // The TV launcher is the device's home (its HOME key's activity), so the app is not the default home.
        ComponentName launcher = new ComponentName("com.android.tv.launcher", "com.android.tv.launcher.HomeActivity");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.setPriority(1);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, home);
        // The box's own apps: its factory test (by its name) and its TV settings (Settings.ACTION_SETTINGS).
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.cm.factorytest", "com.cm.factorytest.FactoryTestActivity"));
        ComponentName tvSettings = new ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings");
        IntentFilter settings = new IntentFilter("android.settings.SETTINGS");
        settings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(tvSettings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(tvSettings, settings);
        // The TV system's provider of home-screen channels, which Robolectric lacks.
        Robolectric.setupContentProvider(DeviceTvProvider.class, TvContract.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        activities.add(controller);
        network(networkUp);
    }

    /**
     * What the TV system has before the app's process starts (under @LazyApplication(ON) Robolectric creates the app
     * only at the first getApplication(), here): the privileged permission to read the launcher's notifications, which
     * the system grants the operator's app as it installs it (Robolectric grants none by itself), the box's TV input
     * service, its decoders and media player, and the launcher's notification provider, which Robolectric lacks.
     */
    private static Application beforeAppStarts() {
        try {
            Method grant = ShadowInstrumentation.class.getDeclaredMethod("grantPermissions", String[].class);
            grant.setAccessible(true);
            grant.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), (Object) new String[] {"android.permission.ACCESS_NOTIFICATIONS"});
            // The box's TV input service, which lists its DVB tuner.
            DeviceTvInputs.publish();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The box's decoders, as its codec list reports them (Robolectric's list starts empty). They are its hardware's,
        // tunnelled to its video plane (not regular codecs, which ExoPlayer takes): the stand-in's streams hold no media.
        for (String[] codec : new String[][] {{"OMX.amlogic.avc.decoder.awesome", "video/avc"}, {"OMX.amlogic.hevc.decoder.awesome", "video/hevc"},
                {"OMX.amlogic.aac.decoder", "audio/mp4a-latm"}, {"OMX.amlogic.ac3.decoder", "audio/ac3"}}) {
            boolean video = codec[1].startsWith("video/");
            MediaFormat format = video ? MediaFormat.createVideoFormat(codec[1], 1920, 1080) : MediaFormat.createAudioFormat(codec[1], 48000, 2);
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(codec[0]).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                    .newBuilder().setMediaFormat(format).setRequiredFeatures(new String[] {CodecCapabilities.FEATURE_TunneledPlayback})
                    .setColorFormats(video ? new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible} : null).build()).build());
        }
        // The box's media player (the "native player" preference's): it plays any source it is given as a live stream that
        // never ends, and reports the end of its buffering as it starts (Robolectric's refuses a source it has no media
        // info for, and its events run after the start, at a later position).
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo live = new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0);
            live.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            return live;
        });
        // The device's clock: Android's own classes read the wall clock from Robolectric's system clock, which starts in 1970.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The launcher's provider runs in the launcher's process, before the app's: it is registered before the app starts.
        ShadowContentResolver.registerProviderInternal(DeviceNotificationProvider.AUTHORITY, new DeviceNotificationProvider());
        return RuntimeEnvironment.getApplication();
    }

    /** The system posts a notification (dismissible, without icon), which the TV launcher's provider then lists. */
    public void notifySystem(String key, String title, String text) {
        ContentValues values = new ContentValues();
        values.put("sbn_key", key);
        values.put("is_dismissible", 1);
        values.put("title", title);
        values.put("text", text);
        app.getContentResolver().insert(DeviceNotificationProvider.NOTIFICATIONS, values);
        settle();
    }

    /** The device's network comes up or goes down: the app's registered callbacks hear of it. */
    public void network(boolean up) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // A network that comes up is this box's Ethernet and reaches the internet (validated), as WorkManager's network constraint asks.
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        if (capabilities == null) capabilities = ShadowNetworkCapabilities.newInstance();
        if (up) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        }
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            if (up) {
                callback.onAvailable(network);
                callback.onCapabilitiesChanged(network, capabilities);
            } else callback.onLost(network);
        }
        settle();
    }

    /** About a second passes, on the main looper's clock (frames are drawn) and for the app's other threads. */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 40; i++) {
            looper.idleFor(Duration.ofMillis(25));
            sleep(25);
            awaitWorkInFlight();
            runActivities();
        }
    }

    /** The activity on top, which the keys, clicks and typing reach and the screen shows. */
    public Activity topActivity() {
        return activities.get(activities.size() - 1).get();
    }

    /** A dialog the app shows (its own window over the activity's, which takes the keys while it is open), or null. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The window on top: the open dialog's, else the top activity's. */
    private Window window() {
        return dialog() != null ? dialog().getWindow() : topActivity().getWindow();
    }

    /**
     * What the system does with the activities the app starts and finishes: one of the app's own is created on top
     * (the one below pauses, and stops once it shows), any other intent is told on the screen; the one on top that
     * finishes leaves, and the one below comes back.
     */
    private void runActivities() {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved == null || !resolved.activityInfo.packageName.equals(app.getPackageName())) {
                started.add(intent.getComponent() != null ? intent.getComponent().flattenToShortString() : intent.getAction());
                continue;
            }
            ActivityController<? extends Activity> below = activities.get(activities.size() - 1);
            below.pause();
            try {
                activities.add(Robolectric.buildActivity(Class.forName(resolved.activityInfo.name).asSubclass(Activity.class), intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            below.stop();
        }
        ActivityController<? extends Activity> top = activities.get(activities.size() - 1);
        if (!finished && top.get().isFinishing()) {
            top.pause();
            if (activities.size() == 1) finished = true;
            else {
                activities.remove(top);
                activities.get(activities.size() - 1).restart().resume();
            }
            top.stop().destroy();
        }
    }

    /** Lets the given seconds pass: the main looper's clock and real time for the app's other threads, a step at a time once their work in flight ends. */
    public void waitSeconds(double seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long step = Math.round(seconds * 10); step > 0; step--) {
            looper.idleFor(Duration.ofMillis(100));
            sleep(100);
            awaitWorkInFlight();
        }
        settle();
    }

    /**
     * Where a thread that runs only waits for input: a selector (the stand-in's HTTP server), standard input, the JVM's
     * own, and anywhere in its stack a UDP receive (a multicast stream, which comes from the network, not the stand-in).
     */
    private static final Set<String> WAITING_FOR_INPUT = Set.of("sun.nio.ch.EPoll.wait", "java.io.FileInputStream.readBytes",
            "java.lang.ref.Reference.waitForReferencePendingList");

    private static boolean waitsForInput(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().equals("java.net.DatagramSocket") && frame.getMethodName().equals("receive")) return true;
        }
        return WAITING_FOR_INPUT.contains(stack[0].getClassName() + "." + stack[0].getMethodName());
    }

    /**
     * Before app time moves on, the app's work in flight ends, however slow or busy the machine: its other threads
     * (an HTTP call to the stand-in, which answers in this process, a query, a decode) run until none does, while the
     * main looper runs what they hand it at this time. At most a minute; a thread still running then is named.
     */
    private void awaitWorkInFlight() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + Duration.ofMinutes(1).toNanos();
        for (int quiet = 0; quiet < 2; ) {
            looper.idle();
            List<String> running = new ArrayList<>();
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = thread.getValue();
                if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE && stack.length > 0
                        && !waitsForInput(stack)) {
                    running.add(thread.getKey().getName() + " at " + stack[0]);
                }
            }
            quiet = running.isEmpty() ? quiet + 1 : 0;
            if (quiet == 0 && System.nanoTime() > end) {
                System.err.println("Device: app time goes on while threads still run: " + running);
                return;
            }
            sleep(quiet == 0 ? 5 : 1);
        }
    }

    /** Presses and releases a key (KeyEvent's name without KEYCODE_: DPAD_UP, ENTER, BACK, 5 …). */
    public void press(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("No key " + name);
        Window.Callback target = dialog() != null ? dialog() : topActivity();
        boolean handled = target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        handled |= target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        int direction = direction(code);
        View focused = focused();
        // What the platform's input stage does with an arrow key that no view took: move the focus,
        // or with nothing focused, give it to the window's default.
        if (!handled && direction != 0 && focused == null) {
            window().getDecorView().restoreDefaultFocus();
        } else if (!handled && direction != 0) {
            View next = focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        settle();
    }

    /** Firebase hands the app's messaging service a message with this data, as the back end's pushes reach a device. */
    public void push(Map<String, String> data) {
        Robolectric.setupService(FcmService.class).onMessageReceived(new RemoteMessage.Builder("standin@fcm.googleapis.com").setData(data).build());
        settle();
    }

    /** The view that has the focus in the window. */
    public View focused() {
        return window().getDecorView().findFocus();
    }

    private static int direction(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    /** Clicks the first shown view with this id name. */
    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    /** Types text into the shown view with this id name (the focused one's first), and ends the editing as the keyboard's Done does. */
    public void type(String idName, String text) {
        TextView view = (TextView) view(idName);
        view.requestFocus();
        view.setText(text);
        view.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View focused = focused();
        View found = id == 0 ? null : focused != null ? find(focused, id) : null; // in the focused view first
        if (found == null && id != 0) found = find(window().getDecorView(), id);
        if (found == null) throw new IllegalArgumentException("No view " + idName + " on the screen");
        return found;
    }

    private static View find(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fragments showing in each nav host (nested by host). */
    public List<String> screens() {
        List<String> out = new ArrayList<>();
        if (topActivity() instanceof FragmentActivity shown) fragments(shown.getSupportFragmentManager(), "", out);
        return out;
    }

    private void fragments(FragmentManager manager, String indent, List<String> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (!fragment.isAdded() || fragment.isHidden()) continue;
            if (fragment instanceof NavHostFragment) {
                out.add(indent + name(fragment.getId()) + ":");
                fragments(fragment.getChildFragmentManager(), indent + "  ", out);
            } else {
                out.add(indent + fragment.getClass().getSimpleName());
                fragments(fragment.getChildFragmentManager(), indent + "  ", out);
            }
        }
    }

    private int toastsSeen;

    /**
     * The screen as text: fragments in each nav host, the text of the shown views, a toast shown since the last, what the app
     * started that none of its activities shows, and the focused view.
     */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (crash != null) out.append("crash: ").append(crash).append('\n');
        for (String line : screens()) out.append(line).append('\n');
        List<String> texts = new ArrayList<>();
        texts(window().getDecorView(), texts);
        for (String text : texts) out.append("  | ").append(text).append('\n');
        View focused = focused();
        if (ShadowToast.shownToastCount() > toastsSeen) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsSeen = ShadowToast.shownToastCount();
        for (String intent : started) out.append("started: ").append(intent).append('\n');
        started.clear();
        if (finished) out.append("finished: the app has no activity left\n");
        out.append("focus: ").append(focused == null ? "none" : describe(focused)).append('\n');
        return out.toString();
    }

    private void texts(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView text && text.getText() != null && text.getText().length() > 0) {
            out.add((view.getId() <= 0 ? "" : name(view.getId()) + ": ") + text.getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private String describe(View view) {
        StringBuilder label = new StringBuilder(view.getId() <= 0 ? view.getClass().getSimpleName() : name(view.getId()));
        List<String> inside = new ArrayList<>();
        texts(view instanceof AdapterView<?> list && list.getSelectedView() != null ? list.getSelectedView() : view, inside); // a list's selected item
        if (!inside.isEmpty()) label.append(" ").append(inside);
        else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) label.append(" (").append(view.getContentDescription()).append(")");
        return label.toString();
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        if (!finished) {
            activities.get(activities.size() - 1).pause().stop(); // those below stopped as it came
            for (int i = activities.size() - 1; i >= 0; i--) activities.get(i).destroy();
        }
        settle(); // the process lifecycle hears that no activity is left (its stop comes 700 ms later), as the app goes to the background
        server.stop();
        // The process ends: its databases close. Robolectric removes this run's files next, and a thread of this
        // run still holding a database there would take the next run's process down in SQLite's native code.
        try {
            Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
            active.setAccessible(true);
            for (Object database : (List<?>) active.invoke(null)) ((SQLiteDatabase) database).close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
