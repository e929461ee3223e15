package com.zalnevan.feedback.listener

/**
 * The host of FeedbackEditView: picks a picture from the album, and reloads the list once a
 * feedback has been sent.
 */
interface SelectPictureAction {
    fun onSelectPicture()

    fun onRefresh()
}
