package app.listing4;

/** Hilt's entry point that injects {@link SellItemBottomSheet}; the fragment component implements it. */
public interface SellItemBottomSheetInjector {
	void inject(SellItemBottomSheet bottomSheet);
}
