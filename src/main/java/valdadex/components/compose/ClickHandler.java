/*
 * Interface that receives a no-argument callback through setCallback. Its Companion is one shared
 * instance with no members.
 */
package valdadex.components.compose;

import kotlin.jvm.functions.Function0;

public interface ClickHandler {
	ClickHandler.Companion Companion = ClickHandler.Companion.$$INSTANCE;

	void setCallback(Function0<kotlin.Unit> callback);

	public static final class Companion {
		static final ClickHandler.Companion $$INSTANCE = new ClickHandler.Companion();

		private Companion() {
		}
	}
}
