/*
 * Encodes text as a PDF417 symbol in a b_2 bit grid. encode checks the format, reads optional
 * hints into a d_2 instance, margin and error level, then calls encodeScaled. That method rotates
 * the byte matrix when its orientation differs from the requested box, picks the largest whole
 * scale that fits and rebuilds at it. toBitMatrix then draws the set bytes inside a white border.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import ob.b_2;

import ub.d_2;

/**
 * This object renders a PDF417 code as a bit matrix.
 */
public final class Pdf417Writer implements Writer {

  /**
   * default white margin size
   */
  private static final int WHITE_SPACE = 30;
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  /* (non-Javadoc)
   * @see com.google.zxing.Writer#encode(java.lang.String, com.google.zxing.BarcodeFormat,
   * int, int, java.util.Map)
   */
  @Override
  public b_2 encode(String contents, BarcodeFormat format,
                               int width, int height, Map hints) {
    // Any other format, null included, throws before hints are read.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    d_2 encoder = new d_2();
    int margin = WHITE_SPACE;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;
    
    // With null hints the defaults stand: margin 30, error level 2. Numeric hints go through
    // toString and parseInt, so "abc" throws NumberFormatException.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
          encoder.h(Boolean.valueOf(hints.get(
              EncodeHintType.PDF417_COMPACT).toString()));
      }
      
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
          encoder.i(ub.c_2.valueOf(hints.get(
              EncodeHintType.PDF417_COMPACTION).toString()));
      }
      
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
          // No dimensions type is available: a non-null value fails the cast, a null one fails afterwards
          if (hints.get(EncodeHintType.PDF417_DIMENSIONS) != null) {
              throw new ClassCastException();
          }
          throw new NullPointerException();
      }
      
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }

      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(
            EncodeHintType.ERROR_CORRECTION).toString());
      }
      
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
          encoder.j(Charset.forName(
              hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeScaled(encoder, contents, errorCorrectionLevel, width, height, margin);
  }


  private static b_2 encodeScaled(
      d_2 encoder,
      String contents,
      int errorCorrectionLevel,
      int scaledWidth,
      int scaledHeight,
      int whiteSpace) {
    encoder.e(contents, errorCorrectionLevel);
    byte[][] originalScale = encoder.f().b(1, 4);
    boolean rotated = false;

    // Rotate when box and matrix disagree on being taller than wide, e.g. box 100 by 400 against a
    // 60-wide, 20-tall matrix; a square box counts as wide.
    if ((scaledHeight > scaledWidth) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }

    // Box 400 by 200 with a 120 by 30 matrix gives 3 and 6, so scale 3; the margin is added on top
    // later.
    int scaleX = scaledWidth / originalScale[0].length;
    int scaleY = scaledHeight / originalScale.length;
    int scale;

    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    // Scale 0 or 1 keeps the first matrix even if larger than the box; a fresh matrix comes back
    // unrotated, so it is rotated again.
    if (scale > 1) {
      byte[][] scaledMatrix = encoder.f().b(scale, scale << 2);
      if (rotated) {
        scaledMatrix = rotate90(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, whiteSpace);
    } else {
      return toBitMatrix(originalScale, whiteSpace);
    }
  }

  private static b_2 toBitMatrix(byte[][] input, int whiteSpace) {
    // A 60 by 20 input with margin 30 gives 120 by 80.
    int margin = whiteSpace * 2;
    int matrixWidth = input[0].length + margin;
    int matrixHeight = input.length + margin;
    b_2 output = new b_2(matrixWidth, matrixHeight);
    output.b();
    // Rows go bottom up, so input row 0 lands lowest.
    for (int y = output.e() - whiteSpace - 1, inputY = 0; inputY < input.length; y--, inputY++) {
      for (int x = 0; x < input[0].length; x++) {
        // Zero is white in the bytematrix
        if (input[inputY][x] == 1) {
          output.g(x + whiteSpace, y);
        }
      }
    }

    return output;
  }


  private static byte[][] rotate90(byte[][] input) {
    // Quarter turn clockwise: [[a,b,c],[d,e,f]] becomes [[d,a],[e,b],[f,c]].
    byte[][] output = new byte[input[0].length][input.length];
    for (int ii = 0; ii < input.length; ii++) {
      int inverseii = input.length - ii - 1;
      for (int j = 0; j < input[0].length; j++) {
        output[j][inverseii] = input[ii][j];
      }
    }
    return output;
  }

}
