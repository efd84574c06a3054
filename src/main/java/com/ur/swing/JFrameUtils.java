package com.ur.swing;

import com.ur.util.Optional;

import java.awt.Frame;

import javax.swing.JFrame;

public final class JFrameUtils {

    private JFrameUtils() {
        // Utility class
    }

    /**
     * The program's showing frame, or empty when none shows (as when headless).
     */
    public static Optional<JFrame> getParentFrame() {
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFrame && frame.isShowing()) {
                return Optional.of((JFrame) frame);
            }
        }
        return Optional.empty();
    }
}
