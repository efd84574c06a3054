/*
 * Holds, with final fields, how the robot was initialized: its type, control box, serial number
 * and Euromap67 flag. OnInitializeRobotSetupImpl builds one from the user's entry and stores it in
 * RobotIdentificationProvider, whose default record has every field null or false.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

/**
 * What the robot was initialized as. The robot type is null until it is specified.
 */
public class RobotIdentification {
    private final RobotTypeIdentifier robotTypeId;
    private final ControlBoxType controlBoxType;
    private final String serialNumber;
    private final boolean euromap67;

    public RobotIdentification(RobotTypeIdentifier robotTypeId, ControlBoxType controlBoxType,
            String serialNumber, boolean euromap67)
    {
        this.robotTypeId = robotTypeId;
        this.controlBoxType = controlBoxType;
        this.serialNumber = serialNumber;
        this.euromap67 = euromap67;
    }

    /**
     * Only the type is checked, so a record with a type and a null serial still counts as
     * specified.
     */
    public boolean isRobotTypeSpecified() {
        return robotTypeId != null;
    }

    public RobotTypeIdentifier getRobotTypeId() {
        return robotTypeId;
    }

    public ControlBoxType getControlBoxType() {
        return controlBoxType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isEuromap67() {
        return euromap67;
    }
}
