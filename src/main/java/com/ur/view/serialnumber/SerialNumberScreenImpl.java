/*
 * Concrete serial-number card: it places the controls at absolute positions from a given left
 * edge, restyles the control box toggles with custom selected and disabled colours, and on enter
 * limits the robot type buttons to the type the identification repository reports.
 */
package com.ur.view.serialnumber;

import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;
import com.ur.swing.g5.G5LookAndFeel;

import gui.main.OnInitializeRobotSetup;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class SerialNumberScreenImpl extends SerialNumberScreen {
    @Inject
    SerialNumberScreenImpl(OnInitializeRobotSetup onInitializeRobotSetup,
            RobotIdentificationProvider repository, Set<RobotTypeIdentifier> robotTypeIdentifiers)
    {
        super(onInitializeRobotSetup, repository, robotTypeIdentifiers);
    }

    @Override
    protected void makeControlBoxButton(JToggleButton controlBoxButton, ControlBoxType type) {
        super.makeControlBoxButton(controlBoxButton, type);
        // Applied after the base setup so the custom UI replaces the default look of each control
        // box toggle.
        controlBoxButton.setUI(new FancyToggleButtonUI());
    }

    @Override
    public void enter(Object o) {
        // important to call super so the controls are ready
        super.enter(o);
        
        // Runs after super.enter, so the controls are already placed and the veto is set.
        boolean robotTypeSpecified = repository.get().isRobotTypeSpecified();
        // This preset type is replaced inside update when the field already holds a serial that
        // another identifier accepts.
        robotTypeId = repository.get().getRobotTypeId();

        // only the specified robot type stays enabled; all are enabled when none is specified
        for (Map.Entry<RobotTypeIdentifier, JToggleButton> entry : robotTypeButtonMappings.entrySet()) {
            RobotTypeIdentifier type = entry.getKey();
            JToggleButton button = entry.getValue();
            if (!robotTypeSpecified) {
                button.setEnabled(true);
                continue;
            }
            button.setEnabled(type.equals(robotTypeId));
        }
        
        update();
    }

    /**
     * Swing looks up the static createUI by convention; installDefaults sets the selected and
     * disabled-text colours after the Metal defaults are loaded.
     */
    private static class FancyToggleButtonUI extends MetalToggleButtonUI {

        public static ComponentUI createUI(JComponent componentModel) {
            return new FancyToggleButtonUI();
        }

        @Override
        public void installDefaults(AbstractButton b) {
            super.installDefaults(b);
            selectColor = G5LookAndFeel.SELECTED_HEADER_BACKGROUND;
            disabledTextColor = G5LookAndFeel.BETWEEN_CARD_COLOR;
        }
    }

    @Override
    protected void addAllPanels(int x) {
        // Clears the card so each call, including those from resizes, re-adds every control with
        // constraints computed from the new left edge.
        removeAll();
        // A height of -1 uses the preferred height; the 300-wide control box row matches 100 + 3 +
        // 97 + 3 + 97 from the base class.
        add(chooseControlBoxLabel, new AbsoluteConstraints(x, 120, 300, -1));
        add(controlBoxTypePanel, new AbsoluteConstraints(x, 140, 300, 50));
        
        add(serialTextLabel, new AbsoluteConstraints(x, 220, 300, -1));
        add(serialField, new AbsoluteConstraints(x, 250, 300, 39));
        // Backspace starts 10 pixels past the 300-wide field, and OK sits lower at x + 410.
        add(backspaceButton, new AbsoluteConstraints(310 + x, 250, 105, 39));
        add(numberButtonsPanel, new AbsoluteConstraints(x, 300, 300, 220));
        add(okButton, new AbsoluteConstraints(410 + x, 550, 120, 45));
    }
}
