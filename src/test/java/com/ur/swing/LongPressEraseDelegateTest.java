/*
 * Drives LongPressEraseDelegate with doClick on the event thread, checking for one erase per click
 * and one buttonReleased call per release.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LongPressEraseDelegateTest {

    @Test
    public void clickErasesTheCharacterBeforeTheCaretOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JButton button = new JButton("<<");
            JTextField field = new JTextField("12345");
            AtomicInteger releases = new AtomicInteger();
            new LongPressEraseDelegate(button, field) {
                @Override
                protected void buttonReleased() {
                    releases.incrementAndGet();
                }
            };

            // Caret 3 in "12345" sits after the '3', so the click removes it, which gives "1245"
            // with the caret moved back to 2.
            field.setCaretPosition(3);
            button.doClick();
            assertEquals("1245", field.getText());
            assertEquals(2, field.getCaretPosition());
            assertEquals(1, releases.get());

            // At caret 0 erase does nothing, yet the release still reaches buttonReleased.
            field.setCaretPosition(0);
            button.doClick();
            assertEquals("1245", field.getText());
            assertEquals(2, releases.get());
        });
    }
}
