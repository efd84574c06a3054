/*
 * Builds the serial number screen through Guice with MainModule, types a serial on its keypad,
 * picks a control box and presses OK. It then checks the identification stored in the singleton
 * RobotIdentificationProvider and the veto events that were raised. The listener is registered in
 * the static EventNotificationService before the injector is made. As in Main, the screen is put
 * into a CardLayout panel before enter is called. The test reads the screen's fields directly
 * because it shares their package.
 */
package com.ur.view.serialnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.util.event.EventNotificationService;

import gui.main.MainModule;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SerialNumberScreenTest {

    @Test
    public void keypadSerialAndOkInitializeTheRobot() throws Exception {
        List<String> vetoes = new ArrayList<>();
        EventNotificationService.register(VetoListener.class, new VetoListener() {
            @Override
            public void veto(Class<?> source, VetoType type) {
                vetoes.add("veto " + source.getSimpleName() + " " + type);
            }

            @Override
            public void cancelVeto(Class<?> source, VetoType type) {
                vetoes.add("cancelVeto " + source.getSimpleName() + " " + type);
            }
        });
        // RobotIdentificationProvider is a singleton in this injector, so the later getInstance
        // returns the same holder that the OK button wrote to.
        Injector injector = Guice.createInjector(new MainModule());
        SwingUtilities.invokeAndWait(() -> {
            SerialNumberScreenImpl screen = injector.getInstance(SerialNumberScreenImpl.class);
            new JPanel(new CardLayout()).add(screen, screen.toString());
            screen.enter(null);
            assertEquals("Enter serial number:", screen.serialTextLabel.getText());

            for (char digit : "20242".toCharArray()) {
                click(screen.numberButtonsPanel, String.valueOf(digit));
            }
            // After the first five digits OK is still disabled; the next five complete 2024200042,
            // which the test then expects to find stored as a MEDIUM serial.
            assertFalse(screen.okButton.isEnabled());
            for (char digit : "00042".toCharArray()) {
                click(screen.numberButtonsPanel, String.valueOf(digit));
            }
            assertTrue(screen.okButton.isEnabled());

            click(screen.controlBoxTypePanel, "OEM DC");
            screen.okButton.doClick();
            RobotIdentification robot = injector.getInstance(RobotIdentificationProvider.class).get();
            assertEquals(RobotTypeIdentifier.MEDIUM, robot.getRobotTypeId());
            assertEquals(ControlBoxType.OEM_DC, robot.getControlBoxType());
            assertEquals("2024200042", robot.getSerialNumber());
            assertFalse(robot.isEuromap67());
            // Exactly one veto and then its cancel are expected, both from SerialNumberScreen.
            assertEquals(Arrays.asList("veto SerialNumberScreen ROBOTMODE_CHANGE_MESSAGES",
                    "cancelVeto SerialNumberScreen ROBOTMODE_CHANGE_MESSAGES"), vetoes);

            screen.enter(null);
            // On entering again after initialization, the label shows the expected pattern for the
            // now known MEDIUM type.
            assertEquals("Enter serial number (YYYY2NNNNN):", screen.serialTextLabel.getText());
        });
    }

    private static void click(JPanel panel, String text) {
        for (Component component : panel.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                ((AbstractButton) component).doClick();
                return;
            }
        }
        // Fails the test when no button in the panel has exactly that text.
        throw new AssertionError("No button " + text);
    }
}
