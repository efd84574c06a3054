/*
 * Wraps a java.util.logging logger so that each message is built with String.format before it is
 * logged at SEVERE or INFO.
 */
package com.ur.polyscope.java.logger;

import java.util.logging.Level;

/**
 * Formats each message with String.format and writes it through java.util.logging.
 */
public final class Logger {
    private final java.util.logging.Logger logger;

    Logger(java.util.logging.Logger logger) {
        this.logger = logger;
    }

    public void error(String format, Object... args) {
        // The format runs before the level check, so the arguments are formatted even when SEVERE
        // output is filtered out.
        logger.log(Level.SEVERE, String.format(format, args));
    }

    public void info(String format, Object... args) {
        logger.log(Level.INFO, String.format(format, args));
    }
}
