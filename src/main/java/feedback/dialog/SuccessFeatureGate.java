/*
 * Gate whose isEnabled check always answers true and takes no input.
 */
package feedback.dialog;

public abstract class SuccessFeatureGate {
	
	public static boolean isEnabled() {
		return true;
	}
}
