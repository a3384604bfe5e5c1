/*
 * Routes the five GCM service action strings to their operation factories. The constructor fills a
 * HashMap, and getOperationConfiguration reads it by exact action name. An action missing from the
 * table cannot be resolved to an operation.
 */
package de.torvatec.android.communicate.ops.gcm;

import java.util.HashMap;

@SuppressWarnings({"deprecation", "unchecked"})
public abstract class AbstractCDCommGCMServiceOperationConfigurationRegistry extends com.robotoworks.mechanoid.ops.OperationConfigurationRegistry {
    
    private HashMap<String, com.robotoworks.mechanoid.ops.OperationConfiguration> mOperationConfigurations = new HashMap<String, com.robotoworks.mechanoid.ops.OperationConfiguration>();
    
    public AbstractCDCommGCMServiceOperationConfigurationRegistry(){
        // This runs from the constructor, so an override executes before any subclass field
        // initializers.
        registerOperationConfigurations();
    }

    protected void registerOperationConfigurations() {
        // Each key must equal the ACTION_ constant of its operation class; for example, the
        // REGISTER4_PUSH key must equal AbstractRegister4PushOperation.ACTION_REGISTER4_PUSH.
        registerOperationConfiguration("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER_G_C_M", new RegisterGCMOpFactory());
        registerOperationConfiguration("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER4_PUSH", new Register4PushOpFactory());
        registerOperationConfiguration("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH", new Unregister4PushOpFactory());
        registerOperationConfiguration("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH_OLD_STYLE", new Unregister4PushOldStyleOpFactory());
        registerOperationConfiguration("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.CHECK_REGISTER4WRONG_VEHICLE", new CheckRegister4WrongVehicleOpFactory());
    }
    
    protected void registerOperationConfiguration(String operationName, com.robotoworks.mechanoid.ops.OperationConfiguration operationConfiguration) {
        // Registering a name twice keeps only the last configuration.
        mOperationConfigurations.put(operationName, operationConfiguration);
    }

    @Override
    public com.robotoworks.mechanoid.ops.OperationConfiguration getOperationConfiguration(String operationName) {
        // Returns null for an action that was never registered.
        return mOperationConfigurations.get(operationName);
    }

}
