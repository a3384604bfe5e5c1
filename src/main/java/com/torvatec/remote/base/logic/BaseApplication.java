/*
 * Sets up logging, environment configuration, vehicle communication and the push notification
 * service when the app process starts, and installs a crash handler that logs uncaught exceptions
 * before passing them on to the previous handler. The constructor sets the log file and package,
 * so logging is configured before onCreate logs anything.
 */
package com.torvatec.remote.base.logic;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.torvatec.remote.notification.logic.PushNotificationService;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.CDCommunication;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

public class BaseApplication extends Application {

    public BaseApplication()
    {
        L.setLogFile("bmw_phev.log");
        L.setLogPackage("com.torvatec.remote");
    }

    @Override public void onCreate()
    {
        super.onCreate();
        EnvironmentConfig.getEnvironment(getApplicationContext()).initialize(getBaseContext());

        // The environment is initialized first, before the vehicle proxy and the communication
        // layer below are set up.
        VehicleServiceProxy.getInstance().initCommunicationManager(this);
        startService( new Intent( this, PushNotificationService.class ) );
        CDCommunication.init(getApplicationContext());
        logStartup();

        // The previous default handler is captured before it is replaced, so
        // LoggingExceptionHandler can forward each crash to it after logging.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler( new LoggingExceptionHandler(this, defaultHandler) );
    }

    private void logStartup()
    {
        L.info( "", "*************************** MyBmwRemote Started ***************************" );
        L.info( "", " Version: %s", "5.1.1.US" );
        L.info("", "");

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        stopService( new Intent( this, PushNotificationService.class ) );
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The framework calls attachBaseContext before onCreate, so the secondary dex files are
        // installed before any startup code uses their classes.
        MultiDex.install( this);
    }

}
