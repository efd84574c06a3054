package com.ur.polyscope.java.logger;

public final class LogFactory {

    private LogFactory() {
        // Utility class
    }

    /**
     * The logger is named after the class it logs for.
     */
    public static Logger createLogger(Class<?> owner) {
        return new Logger(java.util.logging.Logger.getLogger(owner.getName()));
    }
}
