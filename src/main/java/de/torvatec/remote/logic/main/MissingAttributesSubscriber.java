/*
 * Delivers the zipped result of getMissingCustomerAttributes to its callback on the main thread,
 * always with DataStatus.VALID.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.GetMissingAttributesError;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

class MissingAttributesSubscriber extends Subscriber<CustomerWithMissingAttributes> {
   final RemoteServiceManager manager;
   final ResultCallback callback;

   MissingAttributesSubscriber(RemoteServiceManager manager, ResultCallback callback) {
      super();
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public void onCompleted() {
   }

   @Override
   public void onError(Throwable e) {
      L.e(manager.logTag, "Error during customer missing attributes call");
      L.printStackTrace(e);
      // A GetMissingAttributesError with HTTP 404 is reported as success with a null value. Any
      // other error, including a 404 carried by another exception type, becomes a ServiceError
      // with the raw exception message rather than going through handleError.
      if (e instanceof GetMissingAttributesError && ((GetMissingAttributesError)e).httpCode == 404) {
         callback.onSuccess(null, DataStatus.VALID);
      } else {
         callback.onError(new ServiceError(e.getMessage()));
      }
   }

   @Override
   public void onNext(CustomerWithMissingAttributes customerWithMissingAttributes) {
      onMissingAttributes(customerWithMissingAttributes);
   }

   public void onMissingAttributes(CustomerWithMissingAttributes customerWithMissingAttributes) {
      L.debug(manager.logTag, "Successful customer missing attributes response: ", customerWithMissingAttributes);
      // The object passed on is the one MissingAttributesZipper returned, with nothing merged into
      // it.
      callback.onSuccess(customerWithMissingAttributes, DataStatus.VALID);
   }
}
