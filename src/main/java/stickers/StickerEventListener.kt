package stickers

import android.view.MotionEvent
import com.zalnevan.scanner.module.imgedit.sticks.ScannerStickerView

/**
 * Touches on a sticker's handle, with the view it sits in.
 */
interface StickerEventListener {

    fun onActionDown(sticker: ScannerStickerView, event: MotionEvent)

    fun onActionMove(sticker: ScannerStickerView, event: MotionEvent)

    fun onActionUp(sticker: ScannerStickerView, event: MotionEvent)
}
