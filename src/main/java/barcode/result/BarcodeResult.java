package barcode.result;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import db.MatrixTransforms;

/**
 * Holds a detected barcode whose coordinates are mapped by an optional {@code Matrix}.
 */
public class BarcodeResult {

  /**
   * Kept so the getters can read format, text and value type on every call.
   */
  private final app.scan.BarcodeResult barcode;
  private final Rect bounds;
  private final Point[] corners;

  /**
   * Creates a {@code BarcodeResult} with the provided detected barcode and optional {@code Matrix}.
   * @param result the detected barcode, must not be null
   * @param transformationMatrix        Optional. A {@code Matrix}
   */
  public BarcodeResult(
    @NonNull app.scan.BarcodeResult result,
    @Nullable Matrix transformationMatrix) {
    barcode = Preconditions.checkNotNull(result);

    // The result of transformRect is not assigned. Bounds keeps the same Rect object that was
    // passed to it.
    Rect boundingBoxRect = result.getBounds();
    // With no matrix, or with null bounds, the rectangle is stored exactly as the detected barcode
    // reported it, possibly null.
    if (boundingBoxRect != null && transformationMatrix != null) {
      MatrixTransforms.transformRect(boundingBoxRect, transformationMatrix);
    }

    this.bounds = boundingBoxRect;

    Point[] cornerPoints = result.getCornerPoints();
    // Same rule as bounds: the array is stored as reported unless both it and a matrix are
    // present.
    if (cornerPoints != null && transformationMatrix != null) {
      MatrixTransforms.transformPoints(cornerPoints, transformationMatrix);
    }

    this.corners = cornerPoints;
  }

  /**
   * The corner points, transformed by the matrix if one was given.
   */
  @Nullable
  public Point[] getCorners() {
    return corners;
  }

  /**
   * The barcode format, or -1 if it is 0 or above 4096.
   */
  public int getFormat() {
    int value = barcode.getFormat();
    // For example, 8192 gives -1, 4096 is returned as is, and a negative value also passes
    // through.
    if (value > 4096 || value == 0) {
      return -1;
    }
    return value;
  }

  /** The raw barcode value. */
  @Nullable
  public String getRawValue() {
    return barcode.getText();
  }

  /**
   * The content type of the barcode's value.
   */
  public int getValueType() {
    return barcode.getValueType();
  }
}
