/*
 * Serial-number entry card: a digit keypad and a backspace button edit a text field, and each
 * caret change re-checks the text against the injected robot type identifiers, enabling OK only
 * when one accepts it. Three toggle buttons in one group choose the control box type. On enter the
 * card vetoes robot mode change messages, attaches a resize listener to the parent frame and asks
 * the subclass to lay out its controls centred, and exit detaches that listener. OK passes the
 * matched type, control box type, field text and the Euromap67 toggle state to the robot
 * initializer, lifts the veto and navigates back.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.initializerobot.veto.VetoListener;
import com.ur.polyscope.initializerobot.veto.VetoListener.VetoType;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.swing.CardPanel;
import com.ur.swing.JFrameUtils;
import com.ur.swing.LongPressEraseDelegate;
import com.ur.util.Optional;
import com.ur.util.event.EventNotificationService;

import gui.main.OnInitializeRobotSetup;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;

import org.netbeans.lib.awtextra.AbsoluteLayout;

// base class for SN entry screen, it should decouple layout from logic.
abstract class SerialNumberScreen extends CardPanel {
    private static final Font FONT = new Font("DejaVu Sans", Font.BOLD, 14);
    private static final Font FONT_SIZE_24 = new Font("DejaVu Sans", Font.BOLD, 24);
    /**
     * Approximate width used to centre the controls: the left edge is half of what remains of the
     * frame width after subtracting it.
     */
    private static final int BUTTON_PANEL_APPX_WIDTH = 350;
    private static final Logger LOG = LogFactory.createLogger(SerialNumberScreen.class);
    private final OnInitializeRobotSetup onInitializeRobotSetup;
    /**
     * Set by updateOKButton on each serial match and by subclasses; read by the OK action.
     */
    protected RobotTypeIdentifier robotTypeId;
    /**
     * Changed only by the toggle buttons' action listeners, so its starting value must match the
     * button selected in initComponents.
     */
    private ControlBoxType controlBoxType = ControlBoxType.STANDARD;
    protected RobotIdentificationProvider repository;
    private final Set<RobotTypeIdentifier> robotTypeIdentifiers;
    /**
     * Kept together with frameInstance so exit removes the same listener from the same frame that
     * enter registered it on.
     */
    private ComponentAdapter resizeListener;
    private JFrame frameInstance;

    protected JButton backspaceButton;
    private final JToggleButton jToggleButtonEuromap67;
    protected JPanel numberButtonsPanel;
    protected JButton okButton;
    protected JFormattedTextField serialField;
    protected JLabel serialTextLabel;

    protected JLabel chooseControlBoxLabel;
    protected JPanel controlBoxTypePanel;
    private final ButtonGroup controlBoxTypeGroup;
    private final JToggleButton standardButton;
    private final JToggleButton oemACButton;
    private final JToggleButton oemDCButton;
    protected Map<RobotTypeIdentifier, JToggleButton> robotTypeButtonMappings;

    @Inject
    SerialNumberScreen(OnInitializeRobotSetup onInitializeRobotSetup,
            RobotIdentificationProvider repository, Set<RobotTypeIdentifier> robotTypeIdentifiers)
    {
        this.onInitializeRobotSetup = onInitializeRobotSetup;
        this.repository = repository;
        this.robotTypeIdentifiers = robotTypeIdentifiers;
        robotTypeButtonMappings = new HashMap<>();

        serialTextLabel = new JLabel();
        numberButtonsPanel = new JPanel();
        okButton = new JButton();
        serialField = new JFormattedTextField();
        // PERSIST keeps the typed text when focus moves to a keypad button instead of reverting it
        // to the last committed value.
        serialField.setFocusLostBehavior(JFormattedTextField.PERSIST);

        backspaceButton = new JButton();

        chooseControlBoxLabel = new JLabel();

        controlBoxTypePanel = new JPanel();
        jToggleButtonEuromap67 = new JToggleButton();

        controlBoxTypeGroup = new ButtonGroup();
        standardButton = new JToggleButton();
        oemACButton = new JToggleButton();
        oemDCButton = new JToggleButton();
        // All fields it configures are assigned above, so this call has to stay last.
        initComponents();
    }

    /**
     * Fixed 3-pixel gap between neighbouring control box buttons; minimum, preferred and maximum
     * are equal so BoxLayout never stretches it.
     */
    private static Box.Filler filler() {
        return new Box.Filler(new Dimension(3, 0), new Dimension(3, 0), new Dimension(3, 0));
    }

    protected void initComponents() {
        setLayout(new AbsoluteLayout());
        serialTextLabel.setFont(FONT);
        serialTextLabel.setText("Enter serial number:");
        // With rows set, GridLayout derives the columns from the count: ten buttons over four rows
        // give three columns, so 1 to 9 fill three rows and 0 sits alone on the last.
        numberButtonsPanel.setLayout(new GridLayout(4, 4, 1, 1));

        digitKeyBinding("1");
        digitKeyBinding("2");
        digitKeyBinding("3");
        digitKeyBinding("4");
        digitKeyBinding("5");
        digitKeyBinding("6");
        digitKeyBinding("7");
        digitKeyBinding("8");
        digitKeyBinding("9");
        digitKeyBinding("0");

        okButton.setFont(FONT_SIZE_24);
        okButton.setText("OK");
        // Stays disabled until updateOKButton finds an identifier that accepts the text.
        okButton.setEnabled(false);
        okButton.addActionListener(evt -> {
            // robotTypeId is the last type that matched, and the button is only enabled while the
            // current text matches, so the two agree.
            onInitializeRobotSetup.initializeRobot(robotTypeId, controlBoxType,
                    serialField.getText(), jToggleButtonEuromap67.isSelected());
            // Lifts the veto that enter placed under the same class key.
            EventNotificationService.notify(VetoListener.class, listener
                    -> listener.cancelVeto(SerialNumberScreen.class,
                            VetoType.ROBOTMODE_CHANGE_MESSAGES));
            navigateBack();
        });
        serialField.setFont(FONT_SIZE_24);
        serialField.setHorizontalAlignment(SwingConstants.TRAILING);
        // Each edit moves the caret, including keypad and backspace edits, so the OK state follows
        // the text.
        serialField.addCaretListener(evt -> updateOKButton());
        backspaceButton.setFont(FONT);
        backspaceButton.setText("<<");
        // The anonymous delegate binds the backspace button to the field; on release it hands
        // focus back to the field so input continues there.
        new LongPressEraseDelegate(backspaceButton, serialField) {
            @Override
            protected void buttonReleased() {
                serialField.requestFocusInWindow();
                serialField.requestFocus();
            }
        };
        backspaceButton.setEnabled(true);

        chooseControlBoxLabel.setFont(FONT);
        chooseControlBoxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        chooseControlBoxLabel.setText("Choose control box type:");
        controlBoxTypePanel.setLayout(new BoxLayout(controlBoxTypePanel, BoxLayout.LINE_AXIS));
        
        makeControlBoxButton(standardButton, ControlBoxType.STANDARD);
        controlBoxTypePanel.add(filler());
        makeControlBoxButton(oemACButton, ControlBoxType.OEM_AC);
        controlBoxTypePanel.add(filler());
        makeControlBoxButton(oemDCButton, ControlBoxType.OEM_DC);

        // setSelected fires no action listener, so this must agree with the initial value of
        // controlBoxType.
        standardButton.setSelected(true);
    }

    /**
     * Each button inserts its digit at the caret through type rather than appending to the end.
     */
    private void digitKeyBinding(String digit) {
        JButton button = new JButton(digit);
        button.setFont(FONT_SIZE_24);
        button.addActionListener(evt -> type(digit));
        numberButtonsPanel.add(button);
    }
    
    /**
     * Non-standard labels come from the enum name, e.g. OEM_AC becomes "OEM AC". Widths of 100, 97
     * and 97 plus two 3-pixel fillers give a 300-pixel row. Buttons are not focusable so a press
     * leaves focus and caret in the serial field, and the group makes the choice exclusive.
     */
    protected void makeControlBoxButton(JToggleButton controlBoxButton, ControlBoxType type) {
        if (type == ControlBoxType.STANDARD) {
            controlBoxButton.setText("Standard");
            controlBoxButton.setMaximumSize(new Dimension(100, 45));
            controlBoxButton.setPreferredSize(new Dimension(100, 45));
            controlBoxButton.setMinimumSize(new Dimension(100, 45));
        } else {
            controlBoxButton.setText(type.name().replace("_", " "));
            controlBoxButton.setMaximumSize(new Dimension(97, 45));
            controlBoxButton.setPreferredSize(new Dimension(97, 45));
            controlBoxButton.setMinimumSize(new Dimension(97, 45));
        }
        controlBoxButton.setFocusable(false);
        controlBoxButton.addActionListener(evt -> controlBoxType = type);
        controlBoxTypeGroup.add(controlBoxButton);
        controlBoxTypePanel.add(controlBoxButton);
    }
    
    /**
     * Adds the controls with the set left position.
     *
     * @param x: the left position for the controls.
     */
    protected abstract void addAllPanels(int x);

    @Override
    public void enter(Object o) {
        // Vetoes robot mode change messages while the card is shown; the OK action cancels the
        // veto.
        EventNotificationService.notify(VetoListener.class, listener
                -> listener.veto(SerialNumberScreen.class, VetoType.ROBOTMODE_CHANGE_MESSAGES));

        // Without a parent frame no resize listener is registered and no controls are placed.
        Optional<JFrame> frame = JFrameUtils.getParentFrame();
        if (frame.isPresent()) {
            resizeListener = new ResizePanelListener(BUTTON_PANEL_APPX_WIDTH);
            frameInstance = frame.get();
            frameInstance.addComponentListener(resizeListener);

            // E.g. a 1024-wide frame gives (1024 - 350) / 2 = 337; integer division drops the half
            // pixel when the remainder is odd.
            int leftPos = (frameInstance.getWidth() - BUTTON_PANEL_APPX_WIDTH) / 2;
            addAllPanels(leftPos);
        }
    }

    @Override
    public Object exit() {
        if (frameInstance != null) {
            // Stops resize events from re-laying out the card once it is left.
            frameInstance.removeComponentListener(resizeListener);
        }
        return super.exit();
    }

    /**
     * The label shows the matched type's pattern, as "Enter serial number (pattern):", or only a
     * colon when no type matches or the pattern is empty.
     */
    public void update() {
        RobotTypeIdentifier selectedType = findSelectedType();
        String expectedPattern = selectedType != null ? selectedType.expectedSerialPattern() : "";
        String enterSerialText = String.format(
                "Enter serial number%s",
                expectedPattern.isEmpty() ? ":" : String.format(" (%s):", expectedPattern));
        serialTextLabel.setText(enterSerialText);
        serialField.requestFocus();
        updateOKButton();
    }

    /**
     * A failed match leaves robotTypeId unchanged but disables OK, so the stale type is not
     * submitted from the button.
     */
    private void updateOKButton() {
        RobotTypeIdentifier selectedType = findSelectedType();
        if (selectedType != null) {
            this.robotTypeId = selectedType;
        }
        okButton.setEnabled(selectedType != null);
    }

    /**
     * Returns the first identifier, in the set's iteration order, that accepts the current text,
     * or null when none does or the set is empty; if several accept the same text, that order
     * decides.
     */
    private RobotTypeIdentifier findSelectedType() {
        RobotTypeIdentifier result = null;

        for (RobotTypeIdentifier type : robotTypeIdentifiers) {
            if (type.isValidSerial(serialField.getText())) {
                result = type;
                break;
            }
        }

        return result;
    }

    /**
     * Inserts at the caret so digits land where the user placed it; a bad position is logged and
     * the digit is dropped.
     */
    private void type(String s) {
        int position = serialField.getCaretPosition();
        try {
            serialField.getDocument().insertString(position, s, null);
        } catch (BadLocationException ex) {
            LOG.error("Error in serial number insert position: %s", ex.getMessage());
        }
        // Returns focus to the field after each keypad press.
        serialField.requestFocusInWindow();
    }

    @Override
    public String toString() {
        return SerialNumberScreen.class.getName();
    }

    /**
     * Re-centres the controls on every frame resize, using the same calculation as enter.
     */
    private class ResizePanelListener extends ComponentAdapter {
        private final int buttonPanelAppxWidth;

        public ResizePanelListener(int buttonPanelAppxWidth) {
            this.buttonPanelAppxWidth = buttonPanelAppxWidth;
        }

        @Override
        public void componentResized(ComponentEvent e) {
            int leftPos = (frameInstance.getWidth() - buttonPanelAppxWidth) / 2;
            addAllPanels(leftPos);
        }
    }
}
