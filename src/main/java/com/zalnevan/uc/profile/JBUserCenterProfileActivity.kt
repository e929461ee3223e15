/*
 * Shows the signed-in account's avatar, nickname and user ID, and opens the dialogs that edit
 * them, plus the logout and revoke entries. Every redraw reads UserCenter.accountProfile. Login
 * and profile listeners are registered in initViews and removed in onPreDestroy. A profile change
 * redraws the page, and a logout or cleared account finishes it. Avatar uploads and nickname edits
 * go straight to AccountApi, which only shows toasts here. The two extras set by start decide
 * whether the logout and revoke rows appear.
 */
package com.zalnevan.uc.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import account.AccountApi
import app.account3.AccountManager
import app.account3.AvatarPicker
import app.image.loadCircle
import app.network.HttpCallback
import app.usercenter2.UserCenter
import app.usercenter3.LoginListener
import app.usercenter3.ProfileChangeListener
import app.usercenter3.ProfileListener
import com.zalnevan.uc.R
import com.zalnevan.uc.objects.JBUserAvatarResult
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import java.io.File
import ui.binding.ProfileBinding

/**
 * 个人资料页面：头像、昵称、用户ID，退出登录与注销账号入口
 */
class JBUserCenterProfileActivity : KiiBaseActivity<ProfileBinding>() {

    /**
     * Both flags default to false, so the rows stay hidden unless start asked for them.
     */
    private var mShowRevoke = false
    private var mShowLogout = false

    // Made with the activity, so its result launchers are registered before the page starts.
    private val mAvatarPicker = AvatarPicker(this)

    /**
     * Either way of losing the account closes the page, since there is no profile left to show.
     */
    private val mLoginListener = object : LoginListener {
        override fun onUserLogout() {
            finish()
        }

        override fun onAccountCleared() {
            finish()
        }
    }

    /**
     * Each of the four events ignores the profile it is given and redraws from
     * UserCenter.accountProfile.
     */
    private val mProfileListener = object : ProfileChangeListener {
        override fun onProfileUpdated(accountProfile: AccountProfile?) {
            refreshProfileViews()
        }

        override fun onProfileRefreshed(accountProfile: AccountProfile?) {
            refreshProfileViews()
        }

        override fun onProfileSynced(accountProfile: AccountProfile?) {
            refreshProfileViews()
        }

        override fun onProfileEdited(accountProfile: AccountProfile?) {
            refreshProfileViews()
        }
    }

    override fun onParseIntent(bundle: Bundle?) {
        // A missing bundle or a missing key both give false.
        mShowRevoke = bundle?.getBoolean(EXTRA_SHOW_REVOKE, false) ?: false
        mShowLogout = bundle?.getBoolean(EXTRA_SHOW_LOGOUT, false) ?: false
    }

    override fun isStatusBarLight(): Boolean {
        return true
    }

    override fun getStatusBarView(): View {
        return binding.statusViewHolder
    }

    override fun createBinding(inflater: LayoutInflater): ProfileBinding {
        return ProfileBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.avatarContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showModifyAvatarDialog()
            }
        })
        binding.usernameContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showModifyNameDialog()
            }
        })
        binding.logoutContainer.visibility = if (mShowLogout) View.VISIBLE else View.GONE
        binding.logoutContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showLogoutDialog()
            }
        })
        binding.revokeContainer.visibility = if (mShowRevoke) View.VISIBLE else View.GONE
        binding.revokeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                UserCenter.startRevokeActivity(this@JBUserCenterProfileActivity)
            }
        })

        // Set before any pick can start, since the dialog that triggers the picker is only
        // reachable after initViews.
        mAvatarPicker.callback = object : AvatarPicker.ResultCallback {
            override fun onResult(bitmapFile: File?) {
                uploadAvatar(bitmapFile)
            }
        }

        UserCenter.addLoginListener(mLoginListener)
        UserCenter.addProfileListener(mProfileListener)
        // Draws the stored profile at once; onDelayedInit later asks for a fresh one.
        refreshProfileViews()
    }

    override fun onDelayedInit() {
        // The stored profile shows at once; the server's copy replaces it when it arrives.
        UserCenter.setProfileCallback(object : ProfileListener {
            override fun onProfileLoaded(accountProfile: AccountProfile) {
                // The load can finish after the page has closed, so the views are drawn only while
                // it is active.
                if (isActive()) {
                    refreshProfileViews()
                }
            }
        })
    }

    override fun onPreDestroy() {
        UserCenter.removeLoginListener(mLoginListener)
        UserCenter.removeProfileListener(mProfileListener)
    }

    /**
     * With no profile, the avatar gets the default drawable and both texts are set to null, which
     * shows them empty.
     */
    private fun refreshProfileViews() {
        val profile = UserCenter.accountProfile
        binding.avatarImage.loadCircle(profile?.avatarUrl, R.mipmap.scanner_user_login_avatar, R.mipmap.scanner_user_login_avatar)
        binding.usernameTextView.text = profile?.nickname
        binding.useridTextView.text = profile?.userId
    }

    private fun showModifyAvatarDialog() {
        val dialog = JBUserCenterModifyAvatarDialog()
        dialog.setModifyAvatarListener(object : JBUserCenterModifyAvatarDialog.ModifyAvatarListener {
            override fun onTakePicture() {
                mAvatarPicker.launchCamera()
            }

            override fun onPickPicture() {
                // The pick path goes through the storage permission request first, while the
                // camera path launches straight away.
                mAvatarPicker.requestStoragePermission()
            }
        })
        dialog.show(supportFragmentManager, "modify_avatar_d")
    }

    private fun uploadAvatar(bitmapFile: File?) {
        // A cancelled or failed pick gives no file, and nothing is uploaded.
        if (bitmapFile == null || !isActive()) {
            return
        }
        // Uploads under the current account id. Success only shows a toast; the picture is redrawn
        // only if a profile listener event follows.
        AccountApi.uploadAvatar(AccountManager.getAccountId(), bitmapFile, object : HttpCallback<JBUserAvatarResult> {
            override fun onSuccess(result: JBUserAvatarResult) {
                ToastUtils.showShortToast("头像修改成功")
            }

            override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
                // Uses the error text from AccountManager when it has one, and the fixed failure
                // message when it returns null.
                ToastUtils.showShortToast(AccountManager.getErrorMessage(ex, type) ?: "头像修改失败，请稍后重试")
            }
        })
    }

    private fun showModifyNameDialog() {
        val dialog = JBUserCenterModifyNameDialog()
        // Fills the dialog with the current nickname, or none when there is no profile.
        dialog.setCurrentEditName(UserCenter.accountProfile?.nickname)
        dialog.setModifyNameListener(object : JBUserCenterModifyNameDialog.ModifyNameListener {
            override fun onModifyName(modifyName: String?) {
                modifyNickname(modifyName)
            }
        })
        dialog.show(supportFragmentManager, "modify_name_d")
    }

    private fun modifyNickname(nickname: String?) {
        // The name from the dialog is passed on as is, including null.
        AccountApi.updateNickname(AccountManager.getAccountId(), nickname, object : HttpCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                ToastUtils.showShortToast("昵称修改成功")
            }

            override fun onFailure(ex: BaseHttpException, type: HttpExceptionType) {
                ToastUtils.showShortToast(AccountManager.getErrorMessage(ex, type) ?: "昵称修改失败，请稍后重试")
            }
        })
    }

    private fun showLogoutDialog() {
        val dialog = JBUserCommonDialog()
        dialog.setTitleString("退出登录")
        dialog.setContentString("确定要退出当前账号吗？")
        dialog.setPositiveString("退出")
        dialog.setNegativeString("取消")
        // The dialog dismisses itself before calling this listener.
        dialog.setPositiveClickListener {
            // The page closes through mLoginListener once the server confirms the logout.
            UserCenter.logout(true)
        }
        dialog.show(supportFragmentManager, "logout_d")
    }

    companion object {
        private const val EXTRA_SHOW_REVOKE = "extra_show_revoke"
        private const val EXTRA_SHOW_LOGOUT = "extra_show_logout"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, showRevoke: Boolean = false, showLogout: Boolean = false) {
            if (context == null) return
            val intent = Intent(context, JBUserCenterProfileActivity::class.java)
            intent.putExtra(EXTRA_SHOW_REVOKE, showRevoke)
            intent.putExtra(EXTRA_SHOW_LOGOUT, showLogout)
            AppUtils.startActivity(context, intent)
        }
    }
}
