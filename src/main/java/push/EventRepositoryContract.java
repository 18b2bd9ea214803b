/*
 * Contract that decides whether a given User is eligible.
 */
package push;

import com.valdadex.valdadex.models.user.User;

public interface EventRepositoryContract {
    boolean isEligible(User user);
}
