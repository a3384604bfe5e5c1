/*
 * Joins the missing-attributes response with the customer's salutation. The salutation is not
 * merged into the result; SalutationUpdateCallback writes it into the cached customer instead. Zip
 * emits only after both requests emit, so a failure in either reaches
 * MissingAttributesSubscriber.onError.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;

import rx.functions.Func2;

class MissingAttributesZipper implements Func2<CustomerWithMissingAttributes, CustomerName, CustomerWithMissingAttributes> {
   final RemoteServiceManager manager;

   MissingAttributesZipper(RemoteServiceManager manager) {
      this.manager = manager;
   }

   @Override
   public CustomerWithMissingAttributes call(CustomerWithMissingAttributes customerWithMissingAttributes, CustomerName customerName) {
      manager.sessionStore.loadCustomer(new SalutationUpdateCallback(this, customerName));
      return customerWithMissingAttributes;
   }
}
