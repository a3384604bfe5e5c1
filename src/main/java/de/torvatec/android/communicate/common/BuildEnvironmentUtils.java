package de.torvatec.android.communicate.common;

import android.content.Context;

import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

/**
 * Gives the communicate layer the server environment of the app.
 */
public class BuildEnvironmentUtils {

    public static BuildEnvironment getBuildEnvironment(Context context) {
        // Returns just what EnvironmentConfig gives for this context.
        return EnvironmentConfig.getEnvironment(context);
    }
}
