package developeroptions;

import push.FeatureToggleService;

import kotlin.coroutines.Continuation;

// Write side of the debug flags: syncs feature toggles and stores overrides.
public interface FlagOverrideSource extends DebugFlagRepository {
    /**
     * Suspending call. The boxed Booleans admit null, unlike the primitive isEnabled taken by
     * setOverride.
     */
    Object syncFlag(
            FeatureToggleService.FeatureToggle flag,
            Boolean isEnabled,
            Boolean hasOverride,
            Continuation continuation);

    Object setOverride(
            DebugFlagRepository.DebugFlag flag,
            boolean isEnabled,
            Continuation continuation);
}
