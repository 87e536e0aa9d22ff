/*
 * Lists the hardware addresses of non-loopback interfaces whose display name starts with "eth",
 * each as uppercase hex without separators. NetworkMonitor wraps this in a lazy, so the list is
 * built once. Interfaces with no address, or an empty one, are left out, and the result is an
 * empty list when none match.
 */
package app.device;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EthernetMacAddresses extends Lambda implements Function0 {
    public static final EthernetMacAddresses INSTANCE = new EthernetMacAddresses();

    @Override
    public Object invoke() {
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            Iterable interfaces = Collections.list(enumeration);

            List result = new ArrayList();

            Iterator iterator = interfaces.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                NetworkInterface networkInterface = (NetworkInterface) element;

                String macAddress = null;
                if (!networkInterface.isLoopback()) {
                    String displayName = networkInterface.getDisplayName();
                    // The match is case-sensitive because ignoreCase is false: "eth0" matches,
                    // "Eth0" does not.
                    if (displayName != null && kotlin.text.StringsKt.startsWith(displayName, "eth", false)) {
                        byte[] hardwareAddress = networkInterface.getHardwareAddress();
                        if (hardwareAddress != null) {
                            StringBuilder builder = new StringBuilder();

                            int length = hardwareAddress.length;
                            for (int i = 0; i < length; i++) {
                                Object element2 = hardwareAddress[i];
                                // Formatter treats a negative byte as unsigned, so byte -1 becomes
                                // "FF" and 10 becomes "0A". The bytes {0x00, 0x1A, -1} give
                                // "001AFF".
                                Object result3 = String.format("%02X", Arrays.copyOf(new Object[]{element2}, 1));
                                builder.append((String) result3);
                            }

                            macAddress = builder.toString();
                            // An empty hardware address produces an empty string, which becomes
                            // null here so the interface is skipped.
                            macAddress = !kotlin.text.StringsKt.isBlank((CharSequence) macAddress) ? macAddress : null;
                        }
                    }
                }

                if (macAddress != null) {
                    result.add(macAddress);
                }
            }

            return (List) result;
        } catch (Throwable throwable) {
            // Exceptions such as a SocketException from getNetworkInterfaces pass up unchanged.
            // The throw keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    public EthernetMacAddresses() {
        super(0);
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
