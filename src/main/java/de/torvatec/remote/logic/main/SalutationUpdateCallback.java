/*
 * Writes a fetched salutation into the cached customer once loadCustomer delivers it. With no
 * cached customer, a new empty Customer is created so the salutation is still saved. Failures are
 * only logged and never reach the caller of getMissingCustomerAttributes.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

class SalutationUpdateCallback implements ResultCallback<Customer, ServiceError> {
   final MissingAttributesZipper parent;
   final CustomerName salutationSource;

   SalutationUpdateCallback(MissingAttributesZipper parent, CustomerName salutationSource) {
      this.parent = parent;
      this.salutationSource = salutationSource;
   }

   @Override
   public void onSuccess(Customer customer, DataStatus dataStatus) {
      L.debug(parent.manager.logTag, "Updating customer with salutation");
      if (customer == null) {
         customer = new Customer();
      }
      customer.setSalutation(salutationSource);
      parent.manager.sessionStore.saveCustomer(customer);
   }

   @Override
   public void onError(ServiceError inError) {
      L.debug(parent.manager.logTag, "Could not update customer salutation because: %s", inError.getMessage());
   }
}
