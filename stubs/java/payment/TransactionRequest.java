// Stand-in for the app's 3-D Secure request name (payment.TransactionRequest): the Braintree SDK's
// ThreeDSecureRequest (amount, email, nonce, requested version) under the name the card fragment uses.
package payment;

import com.braintreepayments.api.ThreeDSecureRequest;

public class TransactionRequest extends ThreeDSecureRequest {
}
