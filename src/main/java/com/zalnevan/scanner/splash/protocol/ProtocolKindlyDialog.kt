/*
 * Shows the consent prompt whose body text is the protocol content string, with the service and
 * privacy agreement names turned into tappable spans. The cancel and confirm buttons only forward
 * the tap to the listeners set by the caller and never dismiss the dialog themselves, so those
 * listeners decide what happens next. Listeners are read when a tap arrives, so they can be set at
 * any time before that.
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
import scanner.binding.ProtocolDialogBinding

class ProtocolKindlyDialog : KiiBaseDialog<ProtocolDialogBinding>() {

    private var mPositiveClickListener : View.OnClickListener? = null
    private var mNegativeClickListener : View.OnClickListener? = null

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        mPositiveClickListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener?) {
        mNegativeClickListener = listener
    }

    /**
     * Returns null for null or empty content, which leaves the text view empty. Otherwise it marks
     * only the first occurrence of each agreement name. For example, in "Read A and B" with
     * service "A" and privacy "B", it gives spans 5..6 and 11..12. A name that is missing from the
     * content, or empty, gets no span.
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
                // ProtocolClickSpan is given 0 for the service agreement and 1 for the privacy
                // agreement. Exclusive bounds stop the span from growing over text inserted at
                // either edge.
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
                // With no negative listener set, the tap does nothing and the dialog stays open.
                mNegativeClickListener?.onClick(view)
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mPositiveClickListener?.onClick(view)
            }
        })
        val content = ResourceUtils.getString2(R.string.protocol_content_string)
        val serviceAgreement = ResourceUtils.getString2(R.string.protocol_service_agreement)
        val privacyAgreement = ResourceUtils.getString2(R.string.protocol_privacy_agreement)
        binding.contentView.text = dealWithHighLightText(content, serviceAgreement, privacyAgreement)
        // The link movement method is needed for taps on the spans to reach them instead of being
        // ignored by the text view.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ProtocolDialogBinding {
        return ProtocolDialogBinding.inflate(inflater, parent, attachToParent)
    }
}
