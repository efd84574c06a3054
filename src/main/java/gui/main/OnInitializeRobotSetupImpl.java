/*
 * Implements OnInitializeRobotSetup by replacing the provider's identification with a new record
 * built from the four values, then logging those values at INFO. MainModule binds the interface to
 * this class and makes RobotIdentificationProvider a singleton, so the record stored here is the
 * one that every other injected user of the provider reads.
 */
package gui.main;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.robot.configuration.robotidentification.ControlBoxType;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentification;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;

import javax.inject.Inject;

/**
 * Stores the robot's identification in the provider and logs it.
 */
class OnInitializeRobotSetupImpl implements OnInitializeRobotSetup {
    private static final Logger LOG = LogFactory.createLogger(OnInitializeRobotSetupImpl.class);
    private final RobotIdentificationProvider repository;

    @Inject
    OnInitializeRobotSetupImpl(RobotIdentificationProvider repository) {
        this.repository = repository;
    }

    @Override
    public void initializeRobot(RobotTypeIdentifier robotTypeId, ControlBoxType controlBoxType,
            String serialNumber, boolean euromap67)
    {
        // Nothing is checked here; the values are stored as passed, nulls included.
        repository.set(new RobotIdentification(robotTypeId, controlBoxType, serialNumber, euromap67));
        LOG.info("Robot initialized as type %s, control box %s, serial number %s, Euromap67 %s",
                robotTypeId, controlBoxType, serialNumber, euromap67);
    }
}
