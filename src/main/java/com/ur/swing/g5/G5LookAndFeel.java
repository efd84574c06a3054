/*
 * Shared colours: the background of a selected header and the colour shown between cards.
 */
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
    public static final Color SELECTED_HEADER_BACKGROUND = new Color(0x9DC3E6);
    public static final Color BETWEEN_CARD_COLOR = new Color(0xC8C8C8);

    private G5LookAndFeel() {
        // Utility class
    }
}
