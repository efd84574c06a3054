package gui.main;

import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;

/**
 * Initializes the robot as the identification entered by the user.
 */
public interface OnInitializeRobotSetup {

    void initializeRobot(RobotTypeIdentifier robotTypeId, ControlBoxType controlBoxType,
            String serialNumber, boolean euromap67);
}
