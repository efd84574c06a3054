package com.ur.swing;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;

import javax.swing.AbstractButton;
import javax.swing.Timer;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Makes a button erase the character before the caret of a text field: once on press, then
 * repeatedly while the button stays pressed.
 */
public class LongPressEraseDelegate {
    private static final Logger LOG = LogFactory.createLogger(LongPressEraseDelegate.class);
    private static final int REPEAT_DELAY_MS = 500;
    private static final int REPEAT_INTERVAL_MS = 100;

    private final JTextComponent textField;
    private final Timer repeatTimer;
    private boolean pressed;

    public LongPressEraseDelegate(AbstractButton button, JTextComponent textField) {
        this.textField = textField;
        repeatTimer = new Timer(REPEAT_INTERVAL_MS, evt -> erase());
        repeatTimer.setInitialDelay(REPEAT_DELAY_MS);
        // Following the model, not the mouse, makes doClick() and the keyboard erase too.
        button.getModel().addChangeListener(evt -> {
            boolean nowPressed = button.getModel().isPressed();
            if (nowPressed == pressed) {
                return;
            }
            pressed = nowPressed;
            if (pressed) {
                erase();
                repeatTimer.start();
            } else {
                repeatTimer.stop();
                buttonReleased();
            }
        });
    }

    private void erase() {
        int position = textField.getCaretPosition();
        if (position > 0) {
            try {
                textField.getDocument().remove(position - 1, 1);
            } catch (BadLocationException ex) {
                LOG.error("Error in erase position: %s", ex.getMessage());
            }
        }
    }

    /**
     * Called on each release of the button.
     */
    protected void buttonReleased() {
        // Nothing to do by default
    }
}
