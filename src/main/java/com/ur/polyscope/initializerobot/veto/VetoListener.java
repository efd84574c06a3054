package com.ur.polyscope.initializerobot.veto;

/**
 * Told when a part of the program vetoes something and when it lifts that veto.
 */
public interface VetoListener {

    enum VetoType {
        ROBOTMODE_CHANGE_MESSAGES
    }

    void veto(Class<?> source, VetoType type);

    void cancelVeto(Class<?> source, VetoType type);
}
