/*
 * Contract that takes a VipAdView and fills its dependencies.
 */
package ads;

public interface FrameViewInjector {
    void inject(VipAdView vipAdView);
}
