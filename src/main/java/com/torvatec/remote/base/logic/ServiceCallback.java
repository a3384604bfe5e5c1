package com.torvatec.remote.base.logic;

/**
 * Callback of a {@link ServiceRegistry} that gets the registry once its services are bound (or,
 * as disconnect callback, before they are unbound).
 */
public abstract class ServiceCallback implements ServiceBinderListener
{
    public abstract void call(ServiceRegistry registry);

    @Override
    public void onBound(ServiceRegistry serviceRegistry)
    {
        // Binding passes the registry straight on, so subclasses only implement call.
        call(serviceRegistry);
    }
}
