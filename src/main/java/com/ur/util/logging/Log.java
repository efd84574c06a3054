/*
 * A static helper that logs a message and its throwable at WARNING through one logger named after
 * this class.
 */
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log {
    private static final Logger LOGGER = Logger.getLogger(Log.class.getName());

    private Log() {
        // Utility class
    }

    public static void warning(String message, Throwable thrown) {
        LOGGER.log(Level.WARNING, message, thrown);
    }
}
