/*
 * Gate whose isEnabled check always reports true and takes no input.
 */
package app.auth;

public abstract class FeatureGate {
	
	public static boolean isEnabled() {
		return true;
	}
}
