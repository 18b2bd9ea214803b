package push;

import android.content.Context;
import android.os.Bundle;

import com.valdadex.valdadex.data.entities.valdadex.registration.UserDto;
import com.valdadex.valdadex.models.user.User;

import kotlin.coroutines.Continuation;

public interface RegistrationView {
    boolean isSubmitEnabled();

    void onLoadingStarted();

    void onRegistrationResult(UserDto userDto, boolean z);

    void onTermsChanged(boolean z);

    void openDialog(Context context, Bundle bundle);

    /**
     * The only suspending member; no other method here takes a Continuation.
     */
    Object saveProfile(User user, Continuation continuation);
}
