/*
 * Maps action strings to operation configurations for the contact service: the constructor fills a
 * HashMap and getOperationConfiguration looks entries up by exact name.
 */
package de.torvatec.android.communicate.ops.contact;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationConfigurationRegistry;

import java.util.HashMap;

@SuppressWarnings({"deprecation", "unchecked"})
public abstract class AbstractCDCommContactServiceOperationConfigurationRegistry extends OperationConfigurationRegistry {
    
    private HashMap<String, OperationConfiguration> mOperationConfigurations = new HashMap<String, OperationConfiguration>();
    
    public AbstractCDCommContactServiceOperationConfigurationRegistry(){
        // This runs from the constructor, so an override executes before any subclass field
        // initializers.
        registerOperationConfigurations();
    }

    protected void registerOperationConfigurations() {
        // The key must equal AbstractSyncContactsOperation.ACTION_SYNC_CONTACTS, or lookups for
        // sync intents find nothing.
        registerOperationConfiguration("de.torvatec.android.communicate.ops.contact.CDCommContactService.actions.SYNC_CONTACTS", new SyncContactsOperationConfiguration());
    }
    
    protected void registerOperationConfiguration(String operationName, OperationConfiguration operationConfiguration) {
        // Registering a name again replaces the earlier configuration.
        mOperationConfigurations.put(operationName, operationConfiguration);
    }

    @Override
    public OperationConfiguration getOperationConfiguration(String operationName) {
        // Returns null for a name that was never registered.
        return mOperationConfigurations.get(operationName);
    }

}
