package db

import androidx.exifinterface.media.ExifInterface

object RotationHelper {

    /**
     * The EXIF orientation for a clockwise turn of [degrees] (0, 90, 180 or 270).
     */
    fun getExifOrientation(degrees: Int): Int {
        return when ((degrees % 360 + 360) % 360) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }
    }

    fun getRotation(degrees: Int): Int = getExifOrientation(degrees)

    /**
     * The clockwise turn in degrees that an EXIF orientation stands for.
     */
    fun getDegrees(exifOrientation: Int): Int {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
