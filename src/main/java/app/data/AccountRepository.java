package app.data;

import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface AccountRepository {
    Flow observeAccount();

    Object loadAccount(Continuation continuation);

    /**
     * The refresh flag is passed along with the user.
     */
    Object saveAccount(UserDto user, boolean refresh, Continuation continuation);

    /**
     * All four address parts go in a single call.
     */
    Object updateAccountAddress(String street, String zip, String city, String country, Continuation continuation);

    Object updateAccountEmail(String email, Continuation continuation);

    Object updateAccountPhone(String phone, Continuation continuation);
}
