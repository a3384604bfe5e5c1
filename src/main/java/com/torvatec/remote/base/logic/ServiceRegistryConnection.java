/*
 * ServiceConnection shared by every binding of one ServiceRegistry. It stores each connected
 * service under its component class name and notifies the connected callbacks once all requested
 * classes are stored.
 */
package com.torvatec.remote.base.logic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceRegistryConnection implements ServiceConnection
{
    final ServiceRegistry serviceBinder;

    ServiceRegistryConnection( ServiceRegistry serviceBinder )
    {
        this.serviceBinder = serviceBinder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onServiceConnected(ComponentName className, IBinder serviceBinder)
    {

        // The cast expects the bound service's onBind to return a ServiceBinder, as
        // Bindable.newBinder provides.
        ServiceBinder<? extends Bindable<?>> b =
                (ServiceBinder<? extends Bindable<?>>) serviceBinder;
        Bindable<?> service = b.getService();
        // The key is the class name, matching the lookup in getService; a reconnect overwrites the
        // earlier entry.
        this.serviceBinder.boundServices.put(className.getClassName(), service);

        if (this.serviceBinder.allBound())
        {
            this.serviceBinder.notifyConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className)
    {
        // Removing the entry makes allBound false; no disconnected callbacks are fired here.
        this.serviceBinder.boundServices.remove(className.getClassName());
    }

}
