package app.data;

import push.FeedbackRepository;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface CheckoutRepository {
    Object applyCheckoutCoupons(int orderId, List coupons, Continuation continuation);

    /**
     * Takes a feedback role and a rating filter from FeedbackRepository, plus paging values.
     */
    Object createCheckoutOrder(int userId, FeedbackRepository.FeedbackRole feedbackRole, FeedbackRepository.RatingFilter ratingFilter, int page, int pageSize, Continuation continuation);

    Object loadCheckout(int orderId, Continuation continuation);

    Object submitCheckout(Map fields, String orderId, Continuation continuation);

    /**
     * Both options are nullable Booleans, so null is an accepted argument.
     */
    Object updateCheckoutOptions(int orderId, Boolean firstOption, Boolean secondOption, Continuation continuation);
}
