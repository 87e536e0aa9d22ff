package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Map;

/**
 * The start command (README): runs the app under Robolectric against the stand-in back end and
 * reads commands from standard input, printing the screen after each. Options: --login NAME (the
 * customer this machine's MAC address is provisioned with, default bob), --no-provision (the MAC
 * stays unknown to the back end), --no-network (the device starts with its network down), --date YYYY-MM-DD (the
 * device's clock shows that day as the app starts).
 */
public final class Start {

    static final String HELP = "commands: key NAME (DPAD_UP DPAD_DOWN DPAD_LEFT DPAD_RIGHT DPAD_CENTER ENTER BACK 0-9 …), "
            + "click ID, type ID TEXT, wait SECONDS, network on|off, backend down|up, date YYYY-MM-DD|now, confirm-qr [LOGIN], provision LOGIN, "
            + "push {JSON data}, notify TITLE TEXT, screen, quit";

    public static void main(String[] args) {
        String login = "bob";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--no-provision")) login = "";
            else if (args[i].equals("--login") && i + 1 < args.length) login = args[++i];
            else if (args[i].equals("--no-network")) System.setProperty("host.network", "down");
            else if (args[i].equals("--date") && i + 1 < args.length) System.setProperty("host.date", args[++i]);
        }
        System.setProperty("host.login", login);
        Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's run, inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = Device.TV)
    @LazyApplication(LazyApplication.LazyLoad.ON) // the system grants the launcher's notifications before the app starts
    public static final class Session {
        @Test
        public void run() throws Exception {
            String login = System.getProperty("host.login", "bob");
            if (System.getProperty("host.date") != null) DeviceClock.set(day(System.getProperty("host.date")));
            try (Device device = new Device(login.isEmpty() ? null : login, !"down".equals(System.getProperty("host.network")))) {
                System.out.println("Stand-in back end at " + device.server.url() + "; this device's MAC address " + device.mac
                        + (login.isEmpty() ? " is unknown to it" : " belongs to " + login));
                System.out.println(HELP);
                device.waitSeconds(2);
                System.out.print(device.screen());
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line; (line = in.readLine()) != null; ) {
                    String[] words = line.trim().split("\\s+", 3);
                    if (words[0].isEmpty()) continue;
                    if (words[0].equals("quit")) break;
                    try {
                        run(device, words);
                    } catch (RuntimeException | IOException | ReflectiveOperationException e) {
                        System.out.println("! " + e.getMessage());
                    }
                    System.out.print(device.screen());
                    if (device.finished) break;
                }
            }
        }

        private static final JsonAdapter<Map<String, String>> PUSH_DATA =
                new Moshi.Builder().build().<Map<String, String>>adapter(Types.newParameterizedType(Map.class, String.class, String.class)).lenient();

        /** Midnight (UTC) of this day. */
        private static Instant day(String date) {
            return LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant();
        }

        private static void run(Device device, String[] words) throws IOException, ReflectiveOperationException {
            String arg = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "key" -> device.press(arg);
                case "click" -> device.click(arg);
                case "type" -> device.type(arg, words.length > 2 ? words[2] : "");
                case "wait" -> device.waitSeconds(Double.parseDouble(arg));
                case "network" -> device.network(arg.equals("on"));
                // The device's clock is set to that day, or right (this machine's time).
                case "date" -> {
                    DeviceClock.set(arg.equals("now") ? null : day(arg));
                    device.settle();
                }
                // The stand-in back end stops answering (its port closes) or answers again, with what it held.
                case "backend" -> {
                    if (arg.equals("up")) device.server.up();
                    else device.server.down();
                    device.settle();
                }
                case "provision" -> device.server.backend().provision(device.mac, arg); // an operator gives this MAC to a customer
                // The shown QR code confirmed by a customer's phone (default bob), as the stand-in's confirm call does.
                case "confirm-qr" -> System.out.println("QR code " + device.server.backend().confirmQrCode(arg.isEmpty() ? "bob" : arg) + " confirmed");
                // A message with this data (a JSON object of strings) pushed to the device, as Firebase hands it to the app.
                case "push" -> device.push(PUSH_DATA.fromJson(String.join(" ", Arrays.copyOfRange(words, 1, words.length))));
                // The system posts a notification to the TV launcher's notifications, which the app reads.
                case "notify" -> device.notifySystem("0|host|" + arg, arg, words.length > 2 ? words[2] : "");
                case "screen" -> { }
                default -> System.out.println("! " + HELP);
            }
        }
    }
}
