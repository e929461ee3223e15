/*
 * Handles four-corner quadrilaterals stored as lists of android Points: deep copying, comparing,
 * rotating in place, and converting to and from a JSON object keyed lt, rt, rb, lb. List order is
 * corner order, so index 0 to 3 maps to lt, rt, rb, lb in both toJson and parseCorners, and a list
 * written by toJson parses back in the same order. rotatePoints and toJson act only on lists of
 * exactly four points.
 */
package app.geometry2

import android.graphics.Point
import org.json.JSONObject

object QuadPoints {
    /**
     * Each Point is newly built, so changing the copy (for example through rotatePoints) leaves
     * the input unchanged; null input gives null.
     */
    fun clonePoints(pts: List<Point>?): MutableList<Point>? {
        if (pts == null) { return null }

        val ret: MutableList<Point> = ArrayList()
        for (p in pts) {
            ret.add(Point(p))
        }

        return ret
    }

    /**
     * Compares Point values index by index, so order matters; two nulls count as equal, and
     * exactly one null counts as unequal.
     */
    fun samePoints(pst1: List<Point>?, pts2: List<Point>?): Boolean {
        if (pst1 != null && pts2 != null) {
            if (pst1.size != pts2.size) { return false }

            for (i in pst1.indices) {
                if (pst1[i] != pts2[i]) { return false }
            }

            return true
        }

        return pst1 == null && pts2 == null
    }

    /**
     * Mutates the given Points in place inside a width by height frame, where width and height are
     * the dimensions before rotation; any dir other than 90, 180 or 270 changes nothing.
     */
    fun rotatePoints(pts: MutableList<Point>?, dir: Int, width: Int, height: Int) {
        if (pts == null || pts.isEmpty() || pts.size != 4) { return }

        when (dir) {
            0 -> {}
            90 -> {
                // Maps (x, y) to (height - y, x), and each slot takes the mapped point from the
                // previous index so lt stays at index 0; old pts[3] is saved because its slot is
                // overwritten before pts[0] is set. Example: in a 100x50 frame, lb (0,50) becomes
                // (0,0), the new lt.
                val tmp = Point(pts[3].x, pts[3].y)
                pts[3].set(height - pts[2].y, pts[2].x)
                pts[2].set(height - pts[1].y, pts[1].x)
                pts[1].set(height - pts[0].y, pts[0].x)
                pts[0].set(height - tmp.y, tmp.x)
            }
            180 -> {
                // Mirrors both axes and swaps diagonal corners 0 with 2 and 1 with 3; in a 100x50
                // frame, lt (0,0) becomes (100,50) at index 2.
                var tmp = Point(pts[0].x, pts[0].y)
                pts[0].set(width - pts[2].x, height - pts[2].y)
                pts[2].set(width - tmp.x, height - tmp.y)
                tmp = Point(pts[1].x, pts[1].y)
                pts[1].set(width - pts[3].x, height - pts[3].y)
                pts[3].set(width - tmp.x, height - tmp.y)
            }
            270 -> {
                // Maps (x, y) to (y, width - x), each slot taking the next index's point; in a
                // 100x50 frame, rt (100,0) becomes (0,0) at index 0.
                val tmp = Point(pts[0].x, pts[0].y)
                pts[0].set(pts[1].y, width - pts[1].x)
                pts[1].set(pts[2].y, width - pts[2].x)
                pts[2].set(pts[3].y, width - pts[3].x)
                pts[3].set(tmp.y, width - tmp.x)
            }
        }
    }

    /**
     * Divides each coordinate by scale and truncates toward zero, so x=250 at scale 2.0 gives 125
     * and x=5 gives 2; any exception while building yields null.
     */
    fun toJsonScaled(lt: Point, rt: Point, rb: Point, lb: Point, scale: Float = 1.0f): String? {
        var str: String? = null
        try {
             val ob = JSONObject()
             val ltOb = JSONObject()
             ltOb.put("x", (lt.x.toFloat() / scale).toInt())
             ltOb.put("y", (lt.y.toFloat() / scale).toInt())
             ob.put("lt", ltOb)
             val rtOb = JSONObject()
             rtOb.put("x", (rt.x.toFloat() / scale).toInt())
             rtOb.put("y", (rt.y.toFloat() / scale).toInt())
             ob.put("rt", rtOb)
             val rbOb = JSONObject()
             rbOb.put("x", (rb.x.toFloat() / scale).toInt())
             rbOb.put("y", (rb.y.toFloat() / scale).toInt())
             ob.put("rb", rbOb)
             val lbOb = JSONObject()
             lbOb.put("x", (lb.x.toFloat() / scale).toInt())
             lbOb.put("y", (lb.y.toFloat() / scale).toInt())
             ob.put("lb", lbOb)
             str = ob.toString()
        } catch (_: Throwable) {
        }

        return str
    }

    fun toJson(corners: List<Point>?): String? {
        if (corners == null || corners.isEmpty() || corners.size != 4) { return null }

        return toJsonScaled(corners[0], corners[1], corners[2], corners[3])
    }

    /**
     * A missing corner key or missing x or y makes readPoint throw, which is caught here, so the
     * result is either all four corners or null.
     */
    fun parseCorners(json: String?): List<Point>? {
        if (json == null || json.isEmpty()) { return null }

        try {
            val ret: MutableList<Point> = ArrayList()
            val jo = JSONObject(json)
            var p = readPoint(jo, "lt")
            if (p != null) { ret.add(p) }
            p = readPoint(jo, "rt")
            if (p != null) { ret.add(p) }
            p = readPoint(jo, "rb")
            if (p != null) { ret.add(p) }
            p = readPoint(jo, "lb")
            if (p != null) { ret.add(p) }
            return if (ret.size != 4) { null } else ret
        } catch (_: Throwable) {
        }

        return null
    }

    /**
     * getJSONObject and getInt throw JSONException when the key is absent, so callers must catch.
     */
    fun readPoint(jo: JSONObject, name: String): Point? {
        val pobj = jo.getJSONObject(name) ?: return null
        return Point(pobj.getInt("x"), pobj.getInt("y"))
    }
}
