// Stand-in for the app's 3-D Secure listener name (payment.ThreeDSecureListener): the Braintree SDK's
// listener with the success and error callbacks under the names the card fragment overrides.
package payment;

import com.braintreepayments.api.ThreeDSecureResult;

public interface ThreeDSecureListener extends com.braintreepayments.api.ThreeDSecureListener {
    void onSuccess(ThreeDSecureResult threeDSecureResult);

    void onError(Exception error);

    @Override
    default void onThreeDSecureSuccess(ThreeDSecureResult threeDSecureResult) {
        onSuccess(threeDSecureResult);
    }

    @Override
    default void onThreeDSecureFailure(Exception error) {
        onError(error);
    }
}
