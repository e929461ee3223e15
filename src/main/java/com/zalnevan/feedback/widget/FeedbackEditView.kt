/*
 * Collects a feedback text and up to four pictures and sends them in two stages. Each picture
 * given to addPicture is read from its content uri and uploaded at once on an io thread. The
 * address in the reply is stored on that Picture object, and the spinner in its slot hides.
 * refreshPictures redraws the four slot views from the pictures list after every change, so that
 * list alone decides what the slots show. commit refuses while any picture is still uploading;
 * otherwise it posts the trimmed text, the uploaded addresses and the user parameters, and on
 * success clears the form and asks the host to refresh.
 */
package com.zalnevan.feedback.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.feedback.FeedbackConfig
import app.feedback.network.FeedbackApi
import app.net.BaseObserver
import com.bumptech.glide.Glide
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.feedback.listener.SelectPictureAction
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import feedback.binding.FeedbackEditViewBinding
import feedback.binding.FeedbackUploadImageItemBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The list header: a text box, up to [MAX_PICTURES] pictures and the commit button.
 * Each picture is uploaded through /api/comment/images as soon as it is added; the commit sends
 * the text and the uploaded addresses to /api/comment/create.
 */
class FeedbackEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One added picture. The upload callbacks hold the object itself, not its index, so removing
     * an earlier picture cannot hand an address to the wrong one.
     */
    private class Picture(val uri: Uri) {
        /**
         * Address from the upload reply; it stays null until the upload succeeds.
         */
        var url: String? = null
        /**
         * True from creation until the upload answers with an address; commit waits while any
         * picture has it set.
         */
        var uploading: Boolean = true
    }

    private val binding: FeedbackEditViewBinding

    /**
     * The four slot views in display order: slot i shows pictures[i], and the slot at index
     * pictures.size is the add button.
     */
    private val slots: List<FeedbackUploadImageItemBinding>

    /**
     * Holds at most MAX_PICTURES entries, in the order they were added.
     */
    private val pictures = mutableListOf<Picture>()

    private var selectPictureAction: SelectPictureAction? = null

    /**
     * Blocks a second createComment while one is in flight; commit sets it and finishCommit resets
     * it.
     */
    private var committing = false

    init {
        orientation = VERTICAL
        binding = FeedbackEditViewBinding.inflate(LayoutInflater.from(context), this)
        slots = listOf(binding.picture1, binding.picture2, binding.picture3, binding.picture4)

        binding.editText.filters = arrayOf(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
        // A null or empty configured description keeps the layout's own hint.
        FeedbackConfig.getDescription()?.takeIf { it.isNotEmpty() }?.let { binding.editText.hint = it }
        binding.imagesTitle.text = "添加图片（最多${MAX_PICTURES}张）"
        binding.commitView.text = "提交"

        val contact = FeedbackConfig.getContactInfo()
        // Without a configured contact, the whole contact row is hidden and no copy listener is
        // set.
        if (contact.isNullOrEmpty()) {
            binding.contactContainer.visibility = View.GONE
        } else {
            binding.contactContainer.visibility = View.VISIBLE
            binding.contactTitle.text = "联系方式"
            binding.contactNumber.text = contact
            binding.contactCopy.text = "复制"
            binding.contactCopy.setOnClickListener { copyContact(contact) }
        }

        slots.forEachIndexed { index, slot ->
            slot.image.setOnClickListener {
                // Only the first empty slot adds a picture; a filled slot does nothing on click.
                if (index == pictures.size) {
                    selectPicture()
                }
            }
            // Each slot's index is captured once; removePicture checks it against the current list
            // size, so a close tap past the end of the list does nothing.
            slot.close.setOnClickListener { removePicture(index) }
        }
        binding.commitView.setOnClickListener { commit() }
        // Draws the empty state: slot 0 is the add slot and the other three are hidden.
        refreshPictures()
    }

    fun setSelectPictureAction(action: SelectPictureAction?) {
        selectPictureAction = action
    }

    fun getPictureCount(): Int = pictures.size

    /**
     * Adds a picture picked from the album and starts its upload. A null uri is ignored, and so is
     * a fifth picture.
     */
    fun addPicture(uri: Uri?) {
        if (uri == null) return
        // addPicture is public, so the limit is checked here too, not only before the picker
        // opens.
        if (pictures.size >= MAX_PICTURES) {
            ToastUtils.showShortToast("最多只能添加${MAX_PICTURES}张图片")
            return
        }
        val picture = Picture(uri)
        pictures.add(picture)
        // Redrawing before the upload starts shows the new picture with its spinner, because
        // uploading starts as true.
        refreshPictures()
        upload(picture)
    }

    /** Empties the text box and drops every picture. */
    fun clear() {
        binding.editText.setText("")
        pictures.clear()
        refreshPictures()
    }

    private fun selectPicture() {
        if (pictures.size >= MAX_PICTURES) {
            ToastUtils.showShortToast("最多只能添加${MAX_PICTURES}张图片")
            return
        }
        selectPictureAction?.onSelectPicture()
    }

    private fun removePicture(index: Int) {
        if (index < pictures.size) {
            // Later pictures move up one slot: removing index 1 of three puts the third picture
            // into slot 1. An upload still running for the removed picture finds it gone in
            // onUploadFailed, and on success it only sets fields on the detached object.
            pictures.removeAt(index)
            refreshPictures()
        }
    }

    /**
     * With two pictures, slots 0 and 1 show them, slot 2 is the add slot and slot 3 is hidden;
     * with four pictures there is no add slot.
     */
    private fun refreshPictures() {
        slots.forEachIndexed { index, slot ->
            val picture = pictures.getOrNull(index)
            when {
                picture != null -> {
                    slot.root.visibility = View.VISIBLE
                    slot.close.visibility = View.VISIBLE
                    slot.progress.visibility = if (picture.uploading) View.VISIBLE else View.GONE
                    // A Glide failure leaves the slot blank instead of stopping the redraw of the
                    // remaining slots.
                    try {
                        Glide.with(slot.image).load(picture.uri).into(slot.image)
                    } catch (e: Throwable) {
                        slot.image.setImageDrawable(null)
                    }
                }

                index == pictures.size -> {
                    // the "add" slot
                    slot.root.visibility = View.VISIBLE
                    slot.close.visibility = View.GONE
                    slot.progress.visibility = View.GONE
                    slot.image.setImageDrawable(null)
                }

                else -> slot.root.visibility = View.GONE
            }
        }
    }

    private fun upload(picture: Picture) {
        val resolver = context.applicationContext.contentResolver
        // The file is read inside the callable, so with subscribeOn(io) both the read and the
        // request run off the main thread; an unreadable uri ends the stream with an error.
        Observable.fromCallable {
            val bytes = resolver.openInputStream(picture.uri)?.use { it.readBytes() }
                ?: throw IllegalStateException("cannot read ${picture.uri}")
            // A type the resolver does not know is sent as JPEG.
            val type = resolver.getType(picture.uri) ?: "image/jpeg"
            // Only a type ending in png gets .png; image/webp, for instance, is named .jpg.
            val name = "feedback_" + System.currentTimeMillis() + if (type.endsWith("png")) ".png" else ".jpg"
            MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
        }
            .flatMap { FeedbackApi.getService().uploadImages(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<FeedbackUploadResult>() {
                override fun onNext(data: FeedbackUploadResult) {
                    // Takes url first and falls back to the first entry of urls; if both are
                    // missing or empty, the picture is treated as failed.
                    val url = data.url ?: data.urls?.firstOrNull()
                    if (url.isNullOrEmpty()) {
                        onUploadFailed(picture)
                    } else {
                        picture.url = url
                        picture.uploading = false
                        refreshPictures()
                    }
                }

                override fun onHttpError(httpException: BaseHttpException, type: HttpExceptionType) {
                    onUploadFailed(picture)
                }
            })
    }

    private fun onUploadFailed(picture: Picture) {
        // A picture removed or cleared meanwhile is already gone, so there is nothing to undo.
        if (pictures.remove(picture)) {
            ToastUtils.showShortToast("图片上传失败，请重试")
            refreshPictures()
        }
    }

    private fun commit() {
        if (committing) return
        // A text of only spaces trims to empty and is refused.
        val content = binding.editText.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            ToastUtils.showShortToast("请输入反馈内容")
            return
        }
        if (pictures.any { it.uploading }) {
            ToastUtils.showShortToast("图片上传中，请稍候")
            return
        }

        val params = FeedbackConfig.userParams()
        params["content"] = content
        // No picture is uploading at this point, and a picture that failed to upload has already
        // been removed, so each remaining one has an address; three pictures give "a,b,c".
        val images = pictures.mapNotNull { it.url }
        if (images.isNotEmpty()) {
            params["images"] = images.joinToString(",")
        }
        // The contact field comes from getWeChatNumber, not from the contact info shown above, and
        // is left out when empty.
        FeedbackConfig.getWeChatNumber()?.takeIf { it.isNotEmpty() }?.let { params["contact"] = it }

        // finishCommit resets both on success, on refusal and on error.
        committing = true
        binding.commitView.isEnabled = false
        FeedbackApi.getService().createComment(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<FeedbackCommitResult>() {
                override fun onNext(data: FeedbackCommitResult) {
                    finishCommit()
                    // Either the success flag or a status of 1 counts as accepted.
                    if (data.success || data.status == 1) {
                        ToastUtils.showShortToast("提交成功")
                        clear()
                        // onRefresh lets the host reload its list after the form has been cleared.
                        selectPictureAction?.onRefresh()
                    } else {
                        ToastUtils.showShortToast("提交失败，请重试")
                    }
                }

                override fun onHttpError(httpException: BaseHttpException, type: HttpExceptionType) {
                    finishCommit()
                    ToastUtils.showShortToast("提交失败，请重试")
                }
            })
    }

    private fun finishCommit() {
        committing = false
        binding.commitView.isEnabled = true
    }

    private fun copyContact(contact: String) {
        // Without a clipboard service, the copy stops without a message.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", contact))
        ToastUtils.showShortToast("已复制")
    }

    companion object {
        const val MAX_PICTURES = 4

        // the server refuses longer texts
        const val MAX_TEXT_LENGTH = 500
    }
}
