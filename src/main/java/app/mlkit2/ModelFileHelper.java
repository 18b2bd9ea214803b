/*
 * Holds the ML Kit model directory names for translate, custom and base models, each formatted as
 * com.google.mlkit.<kind>.models, together with the model store passed to the constructor.
 */
package app.mlkit2;

import Ta.i_2;

import com.google.android.gms.common.internal.GmsLogger;

public class ModelFileHelper {
  private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");
  /**
   * Resolves to com.google.mlkit.translate.models.
   */
  public static final String translateModelDir =
      String.format("com.google.mlkit.%s.models", "translate");
  public static final String customModelDir = String.format("com.google.mlkit.%s.models", "custom");
  static final String baseModelDir = String.format("com.google.mlkit.%s.models", "base");
  private final i_2 modelStore;

  public ModelFileHelper(i_2 modelStore) {
    this.modelStore = modelStore;
  }
}
