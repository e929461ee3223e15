/*
 * Hosts a ruler widget and mirrors its current measurement in a text view as a number with two
 * decimals plus a unit suffix. Each button that changes the widget (continue, unit switch, reset)
 * calls the widget first and then updateMeasureValue. The widget's change listener also calls
 * updateMeasureValue, so the text is always read back from the widget after a change. The unit
 * button label comes from getCurMeasureMode; it is set once at start and again after each switch.
 */
package com.zalnevan.scanner.module.lifemeasure.module.straightedge

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import com.zalnevan.scanner.module.lifemeasure.module.straightedge.widget.ScannerStraightWidget
import com.dordenia.common.app.KiiBaseActivity
import java.text.DecimalFormat
import scanner.binding.StraightedgeBinding
import listener.DebouncedClickListener

class ScannerStraightedgeActivity : KiiBaseActivity<StraightedgeBinding>() {

    /**
     * The pattern always yields exactly two fraction digits and at least one integer digit, e.g.
     * 3.456 becomes "3.46" and 0.5 becomes "0.50".
     */
    private val mDecimalFormat = DecimalFormat("0.00")

    override fun createBinding(inflater: LayoutInflater): StraightedgeBinding {
        return StraightedgeBinding.inflate(inflater)
    }

    override fun initSystemBars() {
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.exitButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        binding.continueButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.straightedgeView.continueMeasure()
                updateMeasureValue()
            }
        })
        binding.unitChangeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.straightedgeView.switchMeasureMode()
                // A true mode shows the centimetre label and false shows the inch label; the same
                // mapping is repeated at startup so the two places must stay in sync.
                if (binding.straightedgeView.getCurMeasureMode()) {
                    binding.unitChangeButton.text = "厘米"
                } else {
                    binding.unitChangeButton.text = "英寸"
                }
                // Refreshed after switching because both the number and the suffix come from the
                // widget in its new mode.
                updateMeasureValue()
            }
        })
        binding.resetButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.straightedgeView.resetMeasure()
                updateMeasureValue()
            }
        })
        binding.straightedgeView.setStraightListener(object : ScannerStraightWidget.StraightListener {
            override fun onStraightChanged() {
                updateMeasureValue()
            }

        })

        if (binding.straightedgeView.getCurMeasureMode()) {
            binding.unitChangeButton.text = "厘米"
        } else {
            binding.unitChangeButton.text = "英寸"
        }
        // Initial fill, so the result text shows the widget's starting value before any
        // interaction.
        updateMeasureValue()
    }

    @SuppressLint("SetTextI18n")
    private fun updateMeasureValue() {
        // The result is a pair of number and suffix. The suffix is appended with no space, so a
        // value of 12.3 renders as "12.30" immediately followed by the suffix.
        val result = binding.straightedgeView.getCurMeasureValue()
        val value = result.first
        val suffix = result.second
        binding.resultView.text = mDecimalFormat.format(value) + suffix
    }

    private fun closeActivity() {
        finish()
    }

}
