/*
 * Shows the follow-up consent prompt built from the stay-variant content string, with the same
 * service and privacy agreement names turned into tappable spans. Cancel and confirm taps are
 * passed only to the listeners the caller sets, and the dialog never dismisses itself, so the
 * caller chooses what follows. It shares its span logic with the first prompt but uses a separate
 * layout binding.
 */
package com.zalnevan.scanner.splash.protocol

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.protocol.ProtocolClickSpan
import app.resource.ResourceUtils
import listener.DebouncedClickListener
import com.zalnevan.scanner.R
import com.dordenia.common.app.KiiBaseDialog
import scanner.binding.ProtocolDialogBinding2

class ProtocolStayDialog : KiiBaseDialog<ProtocolDialogBinding2>() {

    private var mPositiveClickListener : View.OnClickListener? = null
    private var mNegativeClickListener : View.OnClickListener? = null

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        mPositiveClickListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        mNegativeClickListener = listener
    }

    /**
     * Null or empty content yields null. If both names are empty, it returns the content with no
     * spans. Otherwise only the first match of each name is marked, so a name that appears twice
     * is tappable only the first time. For example, with content "AxA" and service name "A", only
     * indices 0..1 get a span.
     */
    private fun dealWithHighLightText(content: String?, serviceAgreement: String?, privacyAgreement: String?): SpannableString? {
        if (content.isNullOrEmpty()) {
            return null
        }
        val ss = SpannableString(content!!)
        if (serviceAgreement.isNullOrEmpty() && privacyAgreement.isNullOrEmpty()) {
            return ss
        }
        // 服务协议
        serviceAgreement?.takeIf { it.isNotEmpty() }?.let {
            val start = ss.indexOf(it)
            if (start != -1) {
                val end = start + it.length
                // Index 0 marks the service agreement span and index 1 the privacy span, matching
                // the first prompt.
                ss.setSpan(ProtocolClickSpan(0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // 隐私协议
        privacyAgreement?.takeIf { it.isNotEmpty() }?.let {
            val start = ss.indexOf(it)
            if (start != -1) {
                val end = start + it.length
                ss.setSpan(ProtocolClickSpan(1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ss
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The tap is forwarded unchanged, so an unset listener leaves the dialog showing.
                mNegativeClickListener?.onClick(view)
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mPositiveClickListener?.onClick(view)
            }
        })
        val content = ResourceUtils.getString2(R.string.protocol_content_for_stay)
        val serviceAgreement = ResourceUtils.getString2(R.string.protocol_service_agreement)
        val privacyAgreement = ResourceUtils.getString2(R.string.protocol_privacy_agreement)
        // A null result from the helper sets empty text when the stay content string is missing.
        binding.contentView.text = dealWithHighLightText(content, serviceAgreement, privacyAgreement)
        // Without a link movement method, taps on the agreement spans would not be delivered.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProtocolDialogBinding2 {
        return ProtocolDialogBinding2.inflate(inflater, parent, attachToParent)
    }
}
