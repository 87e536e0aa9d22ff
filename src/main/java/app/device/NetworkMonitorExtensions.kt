package app.device

/** Whether a network is connected, as last reported to the monitor (the start-up code's name). */
val NetworkMonitor.isConnected: Boolean
    get() = connected
