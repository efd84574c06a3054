package com.ur.polyscope.robot.configuration.robotidentification;

/**
 * The robot types the program knows. A serial number is a four-digit year, the type's digit and a
 * five-digit unit number, e.g. "2024200042" for MEDIUM.
 */
public enum RobotTypeIdentifier {
    SMALL('1'),
    MEDIUM('2'),
    LARGE('3');

    private final char typeDigit;

    RobotTypeIdentifier(char typeDigit) {
        this.typeDigit = typeDigit;
    }

    public boolean isValidSerial(String serial) {
        return serial.matches("\\d{4}" + typeDigit + "\\d{5}");
    }

    public String expectedSerialPattern() {
        return "YYYY" + typeDigit + "NNNNN";
    }
}
