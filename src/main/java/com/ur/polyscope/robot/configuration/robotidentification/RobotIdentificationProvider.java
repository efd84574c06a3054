package com.ur.polyscope.robot.configuration.robotidentification;

/**
 * Holds the robot's current identification. Before the robot is initialized, its type is not
 * specified.
 */
public class RobotIdentificationProvider {
    private RobotIdentification identification = new RobotIdentification(null, null, null, false);

    public RobotIdentification get() {
        return identification;
    }

    public void set(RobotIdentification identification) {
        this.identification = identification;
    }
}
