package com.torvatec.remote.base.logic;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Binds one or more {@link Service}s to its {@link Activity} and notifies all given listeners
 * (triggered on the OnCreate method of the calling activity).<br>
 * Optionally, you may assign a disconnected listener, this will only take effect, if you bind a
 * {@link Service} in another {@link Activity} and this binding is correctly removed by the onStop()
 * method. <br>
 * <strong>You are not allowed to use this with 2 services, that will call each other, without a
 * callback, else you will create a endless loop.</strong>
 * 
 * 
 */
public final class ServiceRegistry
{
    /**
     * A set, so a class passed twice is bound once and allBound still compares correctly.
     */
    private final Set<Class<? extends Bindable<?>>> serviceClasses = new HashSet<>();
    private Context context;
    /**
     * Keyed by class name. ServiceRegistryConnection fills it by component class name, and
     * getService looks it up by Class.getName().
     */
    final Map<String, Bindable<?>> boundServices = new HashMap<>();

    private Set<ServiceBinderListener> connectedCallbacks = new HashSet<>();
    private Set<ServiceBinderListener> disconnectedCallbacks = new HashSet<>();
    /**
     * Cleared by unbind. After that, every call that checks ensureActive throws
     * IllegalStateException.
     */
    private boolean active = true;

    /**
     * One connection is shared by all bindings, so a single unbindService call in unbind releases
     * them all.
     */
    private final ServiceConnection connection = new ServiceRegistryConnection(this);

    /**
     * Creates a class instance and binds the given services to this class.
     * 
     * @param context
     *            the context of the Activity
     * @param clazz
     *            one or more Services to bind
     */
    private ServiceRegistry(final Context context, Class<? extends Bindable<?>>... clazz)
    {
        // At least one class is required. With none, allBound would be true at once.
        if (clazz.length == 0)
        {
            throw new IllegalArgumentException("No services given.");
        }
        this.context = context;

        serviceClasses.addAll(Arrays.asList(clazz));
        for (Class<? extends Bindable<?>> service : serviceClasses)
        {
            // Binding is asynchronous, and results arrive through the shared connection.
            this.context.bindService(new Intent(this.context, service), connection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public boolean allBound()
    {
        ensureActive();

        // All services are bound when every requested class has an entry. The result drops back to
        // false once onServiceDisconnected removes one.
        return serviceClasses.size() == boundServices.size();
    }
    /**
     * Factory method with bind.
     * 
     * @param context the context of the Activity.
     * @param clazz one ore more {@link Service} classes to bind.
     * @return the ServiceBind class.
     */
    public static ServiceRegistry bind(final Context context,
            final Class<? extends Bindable<?>>... clazz)
    {
        return new ServiceRegistry(context, clazz);
    }

    /**
     * Same as {@link #bind(Context, Class[])}.
     */
    public static ServiceRegistry create(final Context context,
            final Class<? extends Bindable<?>>... clazz)
    {
        return new ServiceRegistry(context, clazz);
    }

    /**
     * Same as {@link #bind(Context, Class[])}.
     */
    public static ServiceRegistry forService(final Context context,
            final Class<? extends Bindable<?>>... clazz)
    {
        return new ServiceRegistry(context, clazz);
    }

    public ServiceRegistry bind(ServiceBinderListener connectedListener,
            ServiceBinderListener disconnectedListener)
    {
        return addCallbacks(connectedListener, disconnectedListener);
    }

    public ServiceRegistry connect(ServiceBinderListener connectedListener,
            ServiceBinderListener disconnectedListener)
    {
        return addCallbacks(connectedListener, disconnectedListener);
    }

    public boolean isBound()
    {
        return allBound();
    }

    public boolean isConnected()
    {
        return allBound();
    }

    public void disconnect()
    {
        unbind();
    }

    public ServiceRegistry addCallbacks(ServiceBinderListener connectedListener,
            ServiceBinderListener disconnectedListener)
    {
        whenConnected(connectedListener);
        whenDisconnected(disconnectedListener);
        return this;
    }

    /**
     * Fires, when all Services binded.
     * 
     * @param callback the ServiceBinderListener callback
     * @return the ServiceBinder itself for call chaining
     */
    public ServiceRegistry whenConnected(final ServiceBinderListener callback)
    {
        // If everything is already bound, the callback fires at once. Otherwise it waits for
        // ServiceRegistryConnection.
        synchronized (connectedCallbacks)
        {
            ensureActive();
            connectedCallbacks.add(callback);

            if (allBound())
            {
                notifyConnected();
            }

        }

        return this;
    }

    /**
     * Fires, when the Service disconnected.
     * 
     * @param callback the ServiceBinderListener callback
     * @return the ServiceBinder itself for call chaining
     */
    public ServiceRegistry whenDisconnected(final ServiceBinderListener callback)
    {
        synchronized (disconnectedCallbacks)
        {
            ensureActive();
            disconnectedCallbacks.add(callback);
            return this;
        }
    }

    /**
     * Unbinds this class from the {@link Service}(s) can be called from the onDestroy() method.
     * Can't be reused, after invoking.
     */
    public void unbind()
    {
        // Throws if already unbound, so unbind can succeed only once.
        ensureActive();

        active = false;
        // Disconnected listeners run before unbinding, while context is still set.
        notifyDisconnected();
        context.unbindService(connection);
        context = null; // prevent memory leaks
        disconnectedCallbacks.clear();
    }

    /**
     * Notifies all listeners waiting for all Services to be bound.
     */
    final void notifyConnected()
    {
        synchronized (connectedCallbacks)
        {
            for (ServiceBinderListener listener : connectedCallbacks)
            {

                listener.onBound(this);
            }
            // Cleared after firing, so each connected callback runs at most once.
            connectedCallbacks.clear();
        }

    }

    /**
     * Notifies listeneres which when a Service disconnected.
     */
    private void notifyDisconnected()
    {
        synchronized (disconnectedCallbacks)
        {
            for (ServiceBinderListener listener : disconnectedCallbacks)
            {
                listener.onBound(this);
            }
            disconnectedCallbacks.clear();
        }
    }


    /**
     * Wraps the ServiceBinder class and checks the validity of this ServiceBinder.
     */
    private void ensureActive()
    {
        if (!active)
        {
            throw new IllegalStateException("ServiceBinder already disconnected.");
        }
    }

    /**
     * Gets the service instance.
     * 
     * @param <T>
     *            the class of the service
     * @param clazz
     *            the class
     * @return the service object
     */
    @SuppressWarnings("unchecked")
    public <T extends Bindable<?>> T getService(Class<T> clazz)
    {
        // Returns null until that service has connected.
        return (T) boundServices.get(clazz.getName());
    }
}
