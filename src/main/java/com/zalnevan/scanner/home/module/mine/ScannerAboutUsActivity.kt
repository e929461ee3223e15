/*
 * An about screen with a back control and three entries: the user agreement, the privacy policy
 * and the permissions screen. Each entry uses a debounced click handler, reports an analytics
 * event through EventReporter, and then either opens an agreement through AgreementLinks or starts
 * ScannerPermissionActivity.
 */
package com.zalnevan.scanner.home.module.mine

import android.view.LayoutInflater
import android.view.View
import app.analytics.EventReporter
import app.protocol.AgreementLinks
import listener.DebouncedClickListener
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppUtils
import scanner.binding.AboutUsBinding

class ScannerAboutUsActivity : KiiBaseActivity<AboutUsBinding>() {


    override fun isStatusBarLight(): Boolean {
        return true
    }

    /**
     * Gives the base activity the view that it uses for the status bar area.
     */
    override fun getStatusBarView(): View {
        return binding.statusBar
    }

    override fun createBinding(inflater: LayoutInflater): AboutUsBinding {
        return AboutUsBinding.inflate(inflater)
    }

    /**
     * All handlers are set here, after the binding exists, because they refer to views in it.
     */
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeScreen()
            }
        })

        binding.protocolContainer.setOnClickListener(UserAgreementClickListener())
        binding.secretContainer.setOnClickListener(PrivacyPolicyClickListener())
        binding.permissionContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                EventReporter.reportEvent("mine_quanxian")
                AppUtils.startActivity(this@ScannerAboutUsActivity, ScannerPermissionActivity::class.java)
            }
        })
    }

    /**
     * Finishing removes this activity from the back stack, so the user returns to the screen that
     * opened it.
     */
    private fun closeScreen() {
        finish()
    }


    /**
     * The agreement and policy listeners are separate nested classes because they need nothing
     * from the activity.
     */
    private class UserAgreementClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            EventReporter.reportEvent("my-useragree")
            AgreementLinks.openServiceAgreement();
        }
    }

    private class PrivacyPolicyClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            EventReporter.reportEvent("my-yinsipolicy")
            AgreementLinks.openPrivacyAgreement();
        }
    }
}
