package com.torvatec.remote.base.logic;

/**
 * Listens to events on the {@link ServiceRegistry}
 * 
 */
public interface ServiceBinderListener
{
    /**
     * Triggers the callback, when all services bound together.
     * 
     */
    void onBound(ServiceRegistry serviceRegistry);
}
