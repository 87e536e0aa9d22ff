// Stand-in for the Intertrust Wasabi (Marlin DRM) runtime, a licensed device SDK that cannot be had
// here. It keeps the runtime's life cycle state (initialized, personalized) so the app's calls work;
// it decrypts nothing and contacts no licence server.
package com.intertrust.wasabi;

import java.util.EnumMap;
import java.util.Map;

public final class Runtime {
    public enum Property { ROOTED_OK }

    private static final Map<Property, Object> properties = new EnumMap<>(Property.class);
    private static String directory;
    private static boolean personalized;

    private Runtime() {
    }

    public static synchronized void setProperty(Property property, Object value) {
        properties.put(property, value);
    }

    public static synchronized void initialize(String dataDirectory) {
        directory = dataDirectory;
    }

    public static synchronized boolean isPersonalized() {
        return personalized;
    }

    public static synchronized void personalize() throws ErrorCodeException {
        if (directory == null) throw new ErrorCodeException("Wasabi runtime not initialized");
        personalized = true;
    }

    public static synchronized void processServiceToken(String token) throws ErrorCodeException {
        if (directory == null) throw new ErrorCodeException("Wasabi runtime not initialized");
    }

    public static synchronized void shutdown() {
        directory = null;
    }
}
