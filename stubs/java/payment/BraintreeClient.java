// Stand-in for the app's Braintree client name (payment.BraintreeClient): the card step builds it from
// the context and the server's client token. It is the Braintree SDK's own client (com.braintreepayments.api,
// from Maven Central) under the name the card fragment uses; it adds nothing and verifies no card by itself.
package payment;

import android.content.Context;

public class BraintreeClient extends com.braintreepayments.api.BraintreeClient {
    public BraintreeClient(Context context, String authorization) {
        super(context, authorization);
    }
}
