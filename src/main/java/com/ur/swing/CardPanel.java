package com.ur.swing;

import java.awt.CardLayout;
import java.awt.Container;

import javax.swing.JPanel;

/**
 * A card of a CardLayout panel, told when it is entered and left.
 */
public abstract class CardPanel extends JPanel {

    public void enter(Object o) {
        // Nothing to do by default
    }

    public Object exit() {
        return null;
    }

    /**
     * Leaves this card and shows the previous card of the parent.
     */
    public void navigateBack() {
        exit();
        Container parent = getParent();
        ((CardLayout) parent.getLayout()).previous(parent);
    }
}
