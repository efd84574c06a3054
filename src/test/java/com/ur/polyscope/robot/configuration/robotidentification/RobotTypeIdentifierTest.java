/*
 * Checks RobotTypeIdentifier.isValidSerial against well-formed serials and malformed ones.
 */
package com.ur.polyscope.robot.configuration.robotidentification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RobotTypeIdentifierTest {

    @Test
    public void eachTypeAcceptsItsOwnSerialFormOnly() {
        String[] serials = {"2024100042", "2024200042", "2024300042"};
        for (RobotTypeIdentifier type : RobotTypeIdentifier.values()) {
            for (int i = 0; i < serials.length; i++) {
                // Serial i carries type digit i+1, so with the declared order SMALL, MEDIUM, LARGE
                // only the type whose ordinal equals i may accept it; for example MEDIUM (ordinal
                // 1) accepts only 2024200042.
                assertEquals(type + " " + serials[i], type.ordinal() == i, type.isValidSerial(serials[i]));
            }
        }
    }

    @Test
    public void malformedSerialsAreRefused() {
        // The cases cover an empty string, nine and eleven digits, a type digit 4 that no type
        // has, a letter, a space and a dash.
        for (String serial : new String[] {"", "202420004", "20242000421", "2024400042", "2024a00042",
                "20242 0042", "2024-00042"}) {
            for (RobotTypeIdentifier type : RobotTypeIdentifier.values()) {
                assertFalse(type + " " + serial, type.isValidSerial(serial));
            }
        }
    }
}
