/*
 * Feeds a spinner with length units and shows each one as its unit name. The unit list is fixed
 * when the adapter is built. With forHeight it holds two units, otherwise every value of
 * ImageAreaCountUnit in declaration order. getView rebinds a recycled row instead of inflating a
 * new one.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zalnevan.scanner.module.imgedit.objects.ImageAreaCountUnit
import scanner.binding.AreaCountUnitBinding

/**
 * Spinner of length units; [forHeight] offers only the units a body height is given in.
 */
class AreaCountUnitAdapter @JvmOverloads constructor(
    context: Context,
    forHeight: Boolean = false
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Positions index straight into this list, so with forHeight position 0 is CENTIMETER and
     * position 1 is METER.
     */
    private val units: List<ImageAreaCountUnit> = if (forHeight) {
        listOf(ImageAreaCountUnit.CENTIMETER, ImageAreaCountUnit.METER)
    } else {
        ImageAreaCountUnit.values().toList()
    }

    override fun getCount(): Int = units.size

    /**
     * getOrNull turns an out-of-range position into null rather than throwing, and getView then
     * shows an empty label.
     */
    override fun getItem(position: Int): ImageAreaCountUnit? = units.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = convertView?.let { AreaCountUnitBinding.bind(it) }
            ?: AreaCountUnitBinding.inflate(inflater, parent, false)
        binding.siacuTextView.text = getItem(position)?.unitName ?: ""
        return binding.root
    }
}
