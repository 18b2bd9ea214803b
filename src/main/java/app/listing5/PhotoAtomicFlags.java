/*
 * Holds four process-wide boolean flags, each starting false. The getters return the same
 * AtomicBoolean objects every time, so set or compareAndSet by any caller changes state that all
 * callers share.
 */
package app.listing5;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PhotoAtomicFlags {
  private static final AtomicBoolean flag1 = new AtomicBoolean();

  private static final AtomicBoolean flag2 = new AtomicBoolean();

  private static final AtomicBoolean flag3 = new AtomicBoolean();

  private static final AtomicBoolean flag4 = new AtomicBoolean();

  public static final AtomicBoolean getFirstFlag() {
    return flag1;
  }

  public static final AtomicBoolean getSecondFlag() {
    return flag2;
  }

  public static final AtomicBoolean getThirdFlag() {
    return flag3;
  }

  public static final AtomicBoolean getFourthFlag() {
    return flag4;
  }
}
