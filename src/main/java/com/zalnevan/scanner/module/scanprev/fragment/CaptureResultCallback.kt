/*
 * Forwards a camera capture outcome, a success flag and the stored file, to the owning preview
 * fragment.
 */
package com.zalnevan.scanner.module.scanprev.fragment

import java.io.File

/**
 * Camera capture result callback.
 */
internal class CaptureResultCallback(
    private val fragment: CameraPreviewFragment
) :
    (Boolean, File?) -> Unit {

    override fun invoke(success: Boolean, storeFile: File?) {
        fragment.dealWithCaptureImageCallback(success, storeFile)
    }
}
