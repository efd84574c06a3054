/*
 * Starts the program in one invokeLater task on the Swing event thread. It registers a veto
 * listener that only logs, and builds the serial number screen through Guice with MainModule. It
 * then puts the screen as the only card of a CardLayout panel inside a frame and shows the frame.
 * Last, it calls enter so the screen begins its work.
 */
package gui.main;

import com.google.inject.Guice;
import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.util.event.EventNotificationService;
import com.ur.view.serialnumber.SerialNumberScreenImpl;

import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the serial number screen in a frame; OK initializes the robot.
 */
public final class Main {
    private static final Logger LOG = LogFactory.createLogger(Main.class);

    private Main() {
        // Entry point only
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // The listener is registered before the screen exists, so it is in place for any veto
            // the screen raises.
            EventNotificationService.register(VetoListener.class, new VetoListener() {
                @Override
                public void veto(Class<?> source, VetoType type) {
                    LOG.info("Veto from %s: %s", source.getName(), type);
                }

                @Override
                public void cancelVeto(Class<?> source, VetoType type) {
                    LOG.info("Veto cancelled by %s: %s", source.getName(), type);
                }
            });
            SerialNumberScreenImpl screen = Guice.createInjector(new MainModule())
                    .getInstance(SerialNumberScreenImpl.class);
            JPanel cards = new JPanel(new CardLayout());
            // The screen's toString serves as its card name in the CardLayout.
            cards.add(screen, screen.toString());
            JFrame frame = new JFrame("Serial number");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setSize(1024, 768);
            frame.add(cards);
            frame.setVisible(true);
            // enter runs after setVisible, so the screen is entered only once its frame is
            // showing.
            screen.enter(null);
        });
    }
}
