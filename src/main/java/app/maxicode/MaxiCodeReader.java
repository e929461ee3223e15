/*
 * Decodes a MaxiCode symbol from an image that holds only the symbol, with no search for the
 * symbol's position or rotation. decode takes the bitmap's black matrix, extractPureBits samples
 * it down to the 30-by-33 module grid, and the shared Decoder turns that grid into text, raw bytes
 * and an optional error-correction level. The result never carries result points, and reset has no
 * state to clear.
 */
package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {
    public static final int MATRIX_WIDTH = 30;
    public static final int MATRIX_HEIGHT = 33;
    /**
     * One shared empty array, so every result reports no corner or finder points.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];
    public final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Passes null hints, which reach the decoder unchanged.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // Checksum and format failures from the decoder propagate to the caller; a blank image
        // fails earlier, inside extractPureBits.
        DecoderResult decoderResult = this.decoder.decode(extractPureBits(image.getBlackMatrix()), hints);
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
        String ecLevel = decoderResult.getECLevel();
        // The level is added as metadata only when the decoder reports one.
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public void reset() {
    }

    // Samples the 30x33 module grid inside the symbol's bounds; odd rows are shifted by half a module.
    public static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        int[] enclosingRectangle = image.getEnclosingRectangle();
        // Null when the matrix has no black pixel, so a blank image is reported as not found.
        if (enclosingRectangle == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        int left = enclosingRectangle[0];
        int top = enclosingRectangle[1];
        int width = enclosingRectangle[2];
        int height = enclosingRectangle[3];
        BitMatrix bitMatrix = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            // Picks each module row's centre: with height 66 (two pixels per row), y=1 gives
            // (66+33)/33 = 3, so the sample is taken at top+3.
            int iy = (((y * height) + (height / 2)) / 33) + top;
            for (int x = 0; x < 30; x++) {
                // With width 60 (two pixels per module), x=0 samples left+1 on row 0 and
                // (30+0+30)/30 = left+2 on row 1; integer division rounds each centre down.
                if (image.get(((((width / 2) * (y & 1)) + ((x * width) + (width / 2))) / 30) + left, iy)) {
                    bitMatrix.set(x, y);
                }
            }
        }
        return bitMatrix;
    }
}
