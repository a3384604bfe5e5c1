package com.torvatec.remote.base.logic;

import android.app.Service;
import android.content.Intent;

/**
 * All classes, that should be bound with a ServiceBinder should implement this interface to hide
 * this fact to the outer world.
 * 
 */
public interface Bindable<T extends Service>
{
    ServiceBinder<T> newBinder(Intent intent);

}
