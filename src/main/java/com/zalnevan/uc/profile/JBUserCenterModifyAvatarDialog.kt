/*
 * Shows a full-width dialog at the bottom of the screen with take-picture, pick-picture and cancel
 * buttons. Each of the three buttons dismisses the dialog first, and the two picture buttons then
 * call the listener that was set. With no listener set, these buttons only close the dialog.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener
import ui.binding.ModifyAvatarDialogBinding

/**
 * Bottom dialog for changing the avatar: take a picture or pick one. The caller sets the listener
 * before showing it; the dialog closes before the listener is called.
 */
class JBUserCenterModifyAvatarDialog : KiiBaseDialog<ModifyAvatarDialogBinding>() {

    /**
     * Kept only in this field, so it must be set on each new instance before show.
     */
    private var mModifyAvatarListener: ModifyAvatarListener? = null

    /**
     * Spans the full screen width, so together with the bottom gravity it reads as a bottom sheet.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.takePictureButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The dialog is dismissed before the callback, so work started by the listener
                // does not run over an open dialog.
                dismissAllowingStateLoss()
                mModifyAvatarListener?.onTakePicture()
            }
        })
        binding.pickPictureButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mModifyAvatarListener?.onPickPicture()
            }
        })
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ModifyAvatarDialogBinding {
        return ModifyAvatarDialogBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Passing null clears the listener; the buttons then just dismiss.
     */
    fun setModifyAvatarListener(listener: ModifyAvatarListener?) {
        this.mModifyAvatarListener = listener
    }

    interface ModifyAvatarListener {
        fun onTakePicture()
        fun onPickPicture()
    }
}
