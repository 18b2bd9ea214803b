package app.data;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileRepository {
    Flow observeProfile();

    /**
     * section is a nullable Integer, so null is an accepted value.
     */
    Flow observeProfileSection(int userId, Integer section);

    Object loadProfile(Continuation continuation);

    /**
     * width and height are nullable Integers and may be passed as null.
     */
    Object updateProfileAvatar(String imageUrl, Integer width, Integer height, Continuation continuation);

    Object updateProfileFields(Map fields, Continuation continuation);

    Object updateProfileName(String name, Continuation continuation);
}
