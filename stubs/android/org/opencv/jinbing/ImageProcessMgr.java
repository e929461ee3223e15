// Stand-in for the vendor's native document detector org.opencv.jinbing.ImageProcessMgr (not
// served by any registry): the one call the project makes, corner detection, done in plain Java.
package org.opencv.jinbing;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

/**
 * Finds the page in a picture: the pixels are split into light and dark by Otsu's threshold, the
 * side that touches the border less is the page, and its extreme points give the four corners.
 */
public final class ImageProcessMgr {

    private static final int WORK_SIZE = 256;

    private ImageProcessMgr() {
    }

    /**
     * Corners of the page in {@code src} (RGB, 8 bits a channel) as x,y pairs: top-left, top-right,
     * bottom-right, bottom-left; all zero when nothing stands out.
     */
    public static int[] c(Mat src) {
        int rows = src.rows();
        int cols = src.cols();
        int channels = src.channels();
        byte[] data = new byte[rows * cols * channels];
        src.get(0, 0, data);
        int[] gray = new int[rows * cols];
        for (int i = 0; i < gray.length; i++) {
            int r = data[i * channels] & 0xff;
            int g = channels > 1 ? data[i * channels + 1] & 0xff : r;
            int b = channels > 2 ? data[i * channels + 2] & 0xff : r;
            gray[i] = (r * 299 + g * 587 + b * 114) / 1000;
        }
        return detect(gray, cols, rows);
    }

    /** The same on a bitmap. */
    public static int[] c(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
        }
        return detect(pixels, width, height);
    }

    static int[] detect(int[] gray, int width, int height) {
        int[] corners = new int[8];
        if (width < 2 || height < 2) {
            return corners;
        }
        int step = Math.max(1, Math.max(width, height) / WORK_SIZE);
        int[] histogram = new int[256];
        int samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                histogram[gray[y * width + x]]++;
                samples++;
            }
        }
        int threshold = otsu(histogram, samples);
        int lightOnBorder = 0;
        int borderSamples = 0;
        for (int x = 0; x < width; x += step) {
            lightOnBorder += (gray[x] > threshold ? 1 : 0) + (gray[(height - 1) * width + x] > threshold ? 1 : 0);
            borderSamples += 2;
        }
        for (int y = 0; y < height; y += step) {
            lightOnBorder += (gray[y * width] > threshold ? 1 : 0) + (gray[y * width + width - 1] > threshold ? 1 : 0);
            borderSamples += 2;
        }
        boolean pageIsLight = lightOnBorder * 2 <= borderSamples;
        long minSum = Long.MAX_VALUE, maxSum = Long.MIN_VALUE, minDiff = Long.MAX_VALUE, maxDiff = Long.MIN_VALUE;
        int found = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                boolean light = gray[y * width + x] > threshold;
                if (light != pageIsLight) {
                    continue;
                }
                found++;
                long sum = (long) x + y;
                long diff = (long) y - x;
                if (sum < minSum) { minSum = sum; corners[0] = x; corners[1] = y; }
                if (diff < minDiff) { minDiff = diff; corners[2] = x; corners[3] = y; }
                if (sum > maxSum) { maxSum = sum; corners[4] = x; corners[5] = y; }
                if (diff > maxDiff) { maxDiff = diff; corners[6] = x; corners[7] = y; }
            }
        }
        if (found == 0) {
            return new int[8];
        }
        return corners;
    }

    private static int otsu(int[] histogram, int total) {
        long sumAll = 0;
        for (int i = 0; i < 256; i++) {
            sumAll += (long) i * histogram[i];
        }
        long sumBack = 0;
        int weightBack = 0;
        double bestVariance = -1;
        int best = 127;
        for (int t = 0; t < 256; t++) {
            weightBack += histogram[t];
            if (weightBack == 0) {
                continue;
            }
            int weightFore = total - weightBack;
            if (weightFore == 0) {
                break;
            }
            sumBack += (long) t * histogram[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sumAll - sumBack) / weightFore;
            double variance = (double) weightBack * weightFore * (meanBack - meanFore) * (meanBack - meanFore);
            if (variance > bestVariance) {
                bestVariance = variance;
                best = t;
            }
        }
        return best;
    }
}
