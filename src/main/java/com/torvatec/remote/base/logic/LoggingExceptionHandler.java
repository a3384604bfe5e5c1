package com.torvatec.remote.base.logic;

import de.torvatec.android.common.util.L;

/**
 * Handler to intercept and log all uncaught exception for later identification of any crashes.
 * 
 */
class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler
{
    final BaseApplication application;
    final Thread.UncaughtExceptionHandler defaultHandler;

    LoggingExceptionHandler(BaseApplication application, Thread.UncaughtExceptionHandler defaultHandler)
    {
        this.application = application;
        this.defaultHandler = defaultHandler;
    }

    /**
     * Logs the message and stack first, then forwards to the previous default handler so the
     * platform's normal crash handling still happens.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Log exception
        L.error("UncaughtExceptionHandler", ex.getMessage());
        L.debug(ex);

        // Forward the exception to previous chain
        defaultHandler.uncaughtException(thread, ex);
    }
}
