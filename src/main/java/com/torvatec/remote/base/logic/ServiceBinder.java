package com.torvatec.remote.base.logic;

import android.os.Binder;

/**
 * Wraps a {@link Service}, so it can be bound.
 * 
 */
public class ServiceBinder<T> extends Binder{

    /**
     * Returned from onBind so a client in the same process gets the service object itself.
     */
    private final T service;

    /**
     * Wraps the service
     * 
     * @param service the wrapped service
     */
    public ServiceBinder( T service )
    {
        this.service = service;
    }

    /**
     * Returns the service
     * 
     * @return {@link Service}
     */
    public T getService()
    {
        return service;
    }
}
