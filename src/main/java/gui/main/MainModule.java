package gui.main;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.ur.polyscope.robot.configuration.robotidentification.RobotIdentificationProvider;
import com.ur.polyscope.robot.configuration.robotidentification.RobotTypeIdentifier;

import java.util.EnumSet;
import java.util.Set;

/**
 * Joins the program: the robot setup, the one identification provider and the known robot types.
 */
public class MainModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(OnInitializeRobotSetup.class).to(OnInitializeRobotSetupImpl.class);
        bind(RobotIdentificationProvider.class).in(Singleton.class);
    }

    @Provides
    Set<RobotTypeIdentifier> robotTypeIdentifiers() {
        // EnumSet iterates in declared order.
        return EnumSet.allOf(RobotTypeIdentifier.class);
    }
}
