// Stand-in for the phone's screen and touch under Robolectric: starts the app's launcher activity in Robolectric's
// sandbox and lets a person use the app from the terminal, one command a line. It holds none of the app's logic.
// It also stands in for the rest of the phone the app meets: the system's permission dialog and the screens of other
// apps (pickers, crop), the gallery (MediaStore, from SCANNER_PICTURES), sensor readings, the GL thread that draws a
// GLSurfaceView, the JavaScript of a WebView's page, the PDF writer (ShadowPdfDocument), the phone's ANDROID_ID, a GPS
// fix, the user's own files on shared storage (SCANNER_FILES) and storage kept from one run to the next (SCANNER_PHONE).
package stubs.shell

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.opengl.GLSurfaceView
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.TempDirectory
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import java.util.Properties
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.system.exitProcess

/** Run by stubs/shell/start.sh (or `mvn -Dtest=AppShell -Dshell.input=<file> test`); not part of `mvn test`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h760dp-xxhdpi", shadows = [ShadowPdfDocument::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppShell {
    /** With scanner.phone.dir the phone's storage is that folder, set before the app's Application is created. */
    @Test
    fun run() {
        System.getProperty("scanner.phone.dir")?.let { RuntimeEnvironment.setTempDirectory(KeptStorage(File(it).absoluteFile.toPath())) }
        Shell().run()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(AppShell::class.java)
            result.failures.forEach { println(it.trace) }
            System.out.flush()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** The phone's storage (the app's data and files, its external storage) in a folder that stays from one run to the next. */
private class KeptStorage(private val folder: Path) : TempDirectory("kept-storage") {
    override fun getBasePath(): Path = folder
    /**
     * Robolectric's TempDirectory makes a new, uniquely named folder on each create call. Here
     * create hands back the folder of that name, made only if it is absent, so what the app stored
     * in an earlier run is found again.
     */
    override fun create(name: String): Path = createIfNotExists(name)
    override fun createIfNotExists(name: String): Path = Files.createDirectories(folder.resolve(name))
    override fun createFile(name: String, contents: String): Path =
        folder.resolve(name).also { Files.createDirectories(it.parent); Files.writeString(it, contents) }
}

private const val HELP = """commands:
  tap <id-name|text|#n>      click the visible view with that id name, else whose text is/contains the text (#n: from show)
  tap <…> *<n>               tap it n times with no time running between (quick taps)
                             (a text that is, or is part of, a link in a text taps that link: `show` lists links)
  long <id-name|text|#n>     long-click it
  swipe <id-name|#n> <left|right|up|down>  draw a finger across the view that way (a list under it scrolls)
  type [<id-name>] <text>    type into the named EditText, else into the focused one
  clear [<id-name>]          empty the named or focused EditText
  enter                      the keyboard's action key (done/search/go) on the focused EditText
  back                       the back key (leaves another app's screen the app opened, closes the top dialog, or goes back)
  allow | deny               answer the system's permission dialog that the app opened
  pick <file>                answer the system screen that the app opened (picker, crop, camera) with this picture
  location <lat> <lon> [<alt>] a location fix from GPS (degrees, metres) for the listening screens
  sensor <type> <value>…     a sensor reading: accelerometer|magnetic|pressure|<type number>, then its values
  js <name> <method> [<arg>…] call the JavaScript interface of the page on screen as its script would (null: null)
  show                       the current activity, the clipboard, dialogs and what is on screen
  png [<file>]               save a picture of the screen (target/screen-<n>.png)
  wait <ms>                  let time pass
  log [<n>]                  the app's last n log lines
  quit"""

private class Screen(
    val controller: ActivityController<Activity>, val intent: Intent, val requestCode: Int, val caller: Screen?,
) {
    var resumed = false
    var stopped = false
    val activity: Activity get() = controller.get()
    val name: String get() = activity.javaClass.simpleName
}

/** A screen of the system or another app that the app started: over the app until the user answers or leaves it. */
private class SystemScreen(val caller: Screen, val intent: Intent, val forResult: Boolean)

private data class State(
    val stack: List<String>, val windows: List<String>, val toasts: Int, val asked: Int, val texts: List<String>,
)

private class Shell {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private val stack = ArrayList<Screen>()
    private val askedSystem = ArrayList<String>()
    private val waiting = ArrayList<SystemScreen>()
    private val surfaces = WeakHashMap<GLSurfaceView, String>()
    private var listed: List<View> = emptyList()
    private var lastTick = System.nanoTime()
    private var shots = 0
    private val interactive = System.getProperty("shell.input") == null && System.console() != null
    @Volatile private var ended = false
    private val startThreads: Set<Thread> = Thread.getAllStackTraces().keys

    fun run() = try { session() } finally { ended = true }

    private fun session() {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("! thread ${t.name} threw: ${brief(e)}") }
        Runtime.getRuntime().addShutdownHook(Thread { if (!ended) println("the app ended (the process was told to exit)") })
        println("application: ${app.javaClass.name} (${app.packageName})")
        val pictures = System.getenv("SCANNER_PICTURES")
        if (System.getProperty("scanner.camera.dir") == null && !pictures.isNullOrEmpty()) {
            System.setProperty("scanner.camera.dir", File(pictures).absolutePath)
        }
        System.getProperty("scanner.camera.dir")?.let { println("pictures for the stand-in camera and album: $it"); album(File(it)) }
        System.getProperty("scanner.files.dir")?.let { ownFiles(File(it)) }
        println("the app's files: ${app.dataDir}; shared storage: ${Environment.getExternalStorageDirectory()}" +
            (System.getProperty("scanner.phone.dir")?.let { " (kept in $it for the next run)" } ?: ""))
        phoneId()
        for (type in sensorTypes.values) shadowOf(sensors).addSensor(ShadowSensor.newInstance(type))
        val launcher = launcherActivity() ?: run {
            println("the manifest names no LAUNCHER activity"); ended = true; return
        }
        println("launching $launcher")
        val before = state()
        try {
            start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher), -1)
        } catch (e: Throwable) {
            println("! the app threw: ${brief(e)}")
        }
        lastTick = System.nanoTime()
        settle()
        println("-> " + changes(before, state()))
        if (stack.isEmpty()) return end()
        println("type help for the commands")
        val lines = LinkedBlockingQueue<String>()
        val input = System.getProperty("shell.input")?.let { FileInputStream(it) } ?: System.`in`
        Thread({
            BufferedReader(InputStreamReader(input)).use { r -> while (true) lines.put(r.readLine() ?: break) }
            lines.put("\u0000eof")
        }, "shell-input").apply { isDaemon = true }.start()
        while (true) {
            prompt()
            var line: String? = null
            var seen = state()
            var lastCheck = System.currentTimeMillis()
            while (line == null) {
                line = lines.poll(50, TimeUnit.MILLISECONDS)
                tick()
                if (line == null && System.currentTimeMillis() - lastCheck > 250) {
                    lastCheck = System.currentTimeMillis()
                    val now = state()
                    if (now != seen) {
                        println((if (interactive) "\r" else "") + "~ " + changes(seen, now)); seen = now
                        if (stack.isEmpty()) return end()
                        prompt()
                    }
                }
            }
            if (line == "\u0000eof") { println(); println("end of input"); ended = true; return }
            if (!interactive) println("> $line")
            val cmd = line.trim()
            if (cmd.isEmpty()) continue
            if (cmd == "quit") { ended = true; return }
            val before = seen
            try {
                command(cmd)
            } catch (e: Throwable) {
                println("! the app threw: ${brief(e)}")
            }
            lastTick = System.nanoTime()
            settle()
            println("-> " + changes(before, state()))
            if (stack.isEmpty()) return end()
        }
    }

    private fun prompt() {
        if (interactive) { print("> "); System.out.flush() }
    }

    private fun end() {
        ended = true
        println("the app ended (its last activity finished)")
    }

    // ---- commands ----

    private fun command(cmd: String) {
        val verb = cmd.substringBefore(' ')
        val rest = cmd.substringAfter(' ', "").trim()
        when (verb) {
            "help" -> println(HELP)
            "tap" -> Regex("(.+) \\*(\\d+)").matchEntire(rest)?.let { m -> repeat(m.groupValues[2].toInt()) { tap(m.groupValues[1], long = false) } }
                ?: tap(rest, long = false)
            "long" -> tap(rest, long = true)
            "swipe" -> swipe(rest.substringBeforeLast(' '), rest.substringAfterLast(' '))
            "type" -> type(rest)
            "clear" -> editText(rest)?.let { it.text.clear(); println("cleared ${describe(it)}") } ?: println("no EditText")
            "enter" -> enter()
            "back" -> back()
            "show" -> show()
            "png" -> png(rest)
            "wait" -> waitFor(rest.toLongOrNull() ?: 1000)
            "log" -> log(rest.toIntOrNull() ?: 20)
            "allow", "deny" -> permissions(verb == "allow")
            "pick" -> pick(rest)
            "sensor" -> sensor(rest)
            "js" -> js(rest)
            "location" -> location(rest)
            else -> println("unknown command '$verb' (help lists them)")
        }
    }

    private fun tap(what: String, long: Boolean) {
        if (what.isEmpty()) return println("tap what?")
        if (!long && !what.startsWith("#") && find(what, contains = false) == null) link(what)?.let { (v, span) ->
            val tapped = "tapped the link \"${linkText(v, span)}\" in ${describe(v)}"
            // The span's onClick runs directly, whether or not the TextView has a movement method.
            // On a phone a link in a TextView only reacts to a touch when a movement method such
            // as LinkMovementMethod is set on it.
            span.onClick(v)
            return println(tapped)
        }
        val view = find(what) ?: return println("nothing visible matches '$what'")
        var node: View? = view
        while (node != null) {
            val parent = node.parent
            if (!long && parent is AdapterView<*> && !node.isClickable) {
                val pos = parent.getPositionForView(node)
                // The item click goes straight to the AdapterView, with no touch events. Touch
                // listeners and the row's pressed state therefore see nothing of it, unlike a
                // finger on a phone.
                parent.performItemClick(node, pos, parent.getItemIdAtPosition(pos))
                return println("tapped ${describe(view)} (item $pos of ${parent.javaClass.simpleName})")
            }
            if (if (long) node.isLongClickable else node.isClickable) {
                if (!node.isEnabled) return println("${describe(node)} is disabled")
                // performClick and performLongClick run the listeners without any MotionEvent, so
                // an OnTouchListener or an onTouchEvent override never sees this tap. On a phone
                // the tap reaches the view as touch events first.
                if (long) node.performLongClick() else node.performClick()
                return println((if (long) "long-tapped " else "tapped ") + describe(node))
            }
            node = parent as? View
        }
        touch(view, long)
        println("touched ${describe(view)} (no click listener: sent a touch)")
    }

    /** The link (ClickableSpan) in a visible text whose words are, else contain, the given text. */
    private fun link(what: String): Pair<TextView, ClickableSpan>? {
        val links = visibleViews().filterIsInstance<TextView>().flatMap { v -> links(v).map { v to it } }
        return links.firstOrNull { linkText(it.first, it.second) == what } ?: links.firstOrNull { linkText(it.first, it.second).contains(what, true) }
    }

    private fun links(v: TextView): List<ClickableSpan> =
        (v.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).toList() }.orEmpty()

    private fun linkText(v: TextView, span: ClickableSpan): String =
        (v.text as Spanned).let { it.subSequence(it.getSpanStart(span), it.getSpanEnd(span)).toString() }

    private fun touch(view: View, long: Boolean) {
        val root = view.rootView
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        val x = loc[0] + view.width / 2f
        val y = loc[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (long) looper.idleFor(Duration.ofMillis(800))
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger drawn across 80% of the view, held still before it lifts (no fling). */
    private fun swipe(what: String, way: String) {
        val (dx, dy) = when (way) { "left" -> -1 to 0; "right" -> 1 to 0; "up" -> 0 to -1; "down" -> 0 to 1; else -> return println("swipe which way? left, right, up or down") }
        val view = find(what) ?: return println("nothing visible matches '$what'")
        val loc = IntArray(2).also { view.getLocationInWindow(it) }
        val cx = loc[0] + view.width / 2f
        val cy = loc[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, f: Float, time: Long) = view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(t, time, action, cx + dx * f * view.width, cy + dy * f * view.height, 0))
        send(MotionEvent.ACTION_DOWN, -0.4f, t)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, -0.4f + 0.08f * step, t + 20L * step)
        send(MotionEvent.ACTION_UP, 0.4f, t + 1000)
        println("swiped $way over ${describe(view)}")
    }

    private fun type(rest: String) {
        val first = rest.substringBefore(' ')
        val named = if (' ' in rest) visibleViews().firstOrNull { it is EditText && idName(it).matches(first) } else null
        val field = (named ?: editText("")) as? EditText ?: return println("no EditText to type into")
        val text = if (named != null) rest.substringAfter(' ') else rest
        field.requestFocus()
        val e = field.text
        var a = field.selectionStart
        var b = field.selectionEnd
        if (a < 0 || b < 0) { a = e.length; b = e.length }
        // The text goes straight into the Editable, with no keyboard and no InputConnection, even
        // when the field is disabled or refused focus. A phone's keyboard can only type into a
        // focused, enabled field. The Editable's input filters and text watchers still run.
        e.replace(minOf(a, b), maxOf(a, b), text)
        println("typed into ${describe(field)}: now \"${field.text}\"")
    }

    /** The named EditText, else the focused one, else the first visible one. */
    private fun editText(name: String): EditText? {
        val all = visibleViews().filterIsInstance<EditText>()
        if (name.isNotEmpty()) return all.firstOrNull { idName(it).matches(name) }
        return all.firstOrNull { it.isFocused } ?: all.firstOrNull()
    }

    private fun enter() {
        val field = editText("") ?: return println("no EditText")
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        // After the editor action, Enter key events are sent as well. A keyboard's action key on a
        // phone reports only the editor action, so here a TextView's OnEditorActionListener can be
        // called again for the key, with IME_NULL as the action.
        field.onEditorAction(if (action == EditorInfo.IME_ACTION_UNSPECIFIED) EditorInfo.IME_ACTION_DONE else action)
        val t = SystemClock.uptimeMillis()
        field.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0))
        field.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0))
    }

    private fun back() {
        waiting.lastOrNull { it.caller === stack.lastOrNull() }?.let {
            waiting.remove(it)
            if (!it.forResult) return println("left the other app's screen: ${asked(it.intent)}")
            answer(it, Activity.RESULT_CANCELED, null)
            return println("cancelled the system screen: ${asked(it.intent)}")
        }
        val root = windows().lastOrNull() ?: return println("no window")
        val t = SystemClock.uptimeMillis()
        val down = root.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        val up = root.dispatchKeyEvent(KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        val top = stack.lastOrNull()
        if (!down && !up && top != null && root === top.activity.window.peekDecorView()) top.activity.onBackPressed()
    }

    private fun show() {
        val top = stack.lastOrNull() ?: return println("no activity")
        println("activity: ${top.activity.javaClass.name}   stack: ${stack.joinToString(" > ") { it.name }}")
        app.getSystemService(android.content.ClipboardManager::class.java)?.primaryClip?.takeIf { it.itemCount > 0 }
            ?.let { println("clipboard: \"${it.getItemAt(0).text}\"") }
        (top.activity as? FragmentActivity)?.let { fa ->
            val shown = fragments(fa.supportFragmentManager.fragments).filter { it.isVisible && it !is DialogFragment }
            if (shown.isNotEmpty()) println("fragments: ${shown.joinToString { it.javaClass.simpleName }}")
        }
        val out = ArrayList<View>()
        for (root in windows()) {
            println("[${windowName(root)}]")
            list(root, 1, out)
        }
        listed = out
        waiting.forEach { println("[system screen over ${it.caller.name}] ${asked(it.intent)}: " + when {
            !it.forResult -> "shown over the app until back"
            it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> "answer with allow or deny"
            else -> "answer with pick <file> or back" }) }
    }

    // ---- the rest of the phone: system screens, gallery, sensors, GL thread, web pages, ANDROID_ID ----

    /** Answers the permission dialog as the system does: grants or denies what was asked and hands the activity the result. */
    private fun permissions(allow: Boolean) {
        val ask = waiting.lastOrNull { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
            ?: return println("no permission dialog is open")
        waiting.remove(ask)
        val names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
        // Every permission in the request is granted at once, or every one is denied. The system's
        // dialog on a phone asks about each permission group in turn, so the user can grant some
        // and deny others.
        if (allow) shadowOf(app).grantPermissions(*names) else shadowOf(app).denyPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        answer(ask, Activity.RESULT_OK, Intent(PackageManager.ACTION_REQUEST_PERMISSIONS)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        println((if (allow) "allowed " else "denied ") + names.joinToString())
    }

    /** Answers a picker, crop or camera screen with a picture: written to the output the app gave, its uri as the result. */
    private fun pick(path: String) {
        val ask = waiting.lastOrNull { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }
            ?: return println("no system screen waits for a picture")
        val file = File(path).absoluteFile
        if (!file.isFile) return println("no file $file")
        waiting.remove(ask)
        if (!ask.forResult) return println("left ${asked(ask.intent)} (the app asked for no answer)")
        @Suppress("DEPRECATION")
        val output = ask.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { uri -> app.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } } }
        // With no EXTRA_OUTPUT, the answer carries a file: uri of the machine's own file, while a
        // picker on a phone answers with a content: uri from its own provider. With EXTRA_OUTPUT,
        // the uri given back is the app's own, while camera apps on a phone often give no data at
        // all.
        answer(ask, Activity.RESULT_OK, Intent().setData(output ?: Uri.fromFile(file)))
        println("answered ${asked(ask.intent)} with $file")
    }

    private fun answer(ask: SystemScreen, resultCode: Int, data: Intent?) {
        if (ask.caller in stack) shadowOf(ask.caller.activity).receiveResult(ask.intent, resultCode, data)
    }

    @Suppress("DEPRECATION")
    private fun asked(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type,
        intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString(),
        intent.extras?.get(Intent.EXTRA_STREAM)?.takeIf { "$it" != intent.dataString }, intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { "(${asked(it)})" })
        .joinToString(" ").ifEmpty { intent.toString() }

    /** The phone's gallery: the pictures of the folder, as MediaStore lists them (as the tests fill it). */
    private fun album(dir: File) {
        val pictures = dir.listFiles { f -> f.extension.lowercase() in setOf("jpg", "jpeg", "png", "webp") }?.sortedBy { it.name } ?: return
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        for (f in pictures) app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DATA, f.absolutePath)
            put(MediaStore.Images.Media.MIME_TYPE, "image/" + f.extension.lowercase().replace("jpg", "jpeg"))
            put(MediaStore.Images.Media.BUCKET_ID, dir.name)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.name)
            put(MediaStore.Images.Media.DATE_MODIFIED, f.lastModified() / 1000)
        })
        println("album: ${pictures.size} pictures")
    }

    /** The user's own files, put on the phone's shared storage (the folder's tree, replacing files of the same name). */
    private fun ownFiles(dir: File) {
        val storage = Environment.getExternalStorageDirectory()
        val files = dir.walkTopDown().filter { it.isFile }.toList()
        files.forEach { it.copyTo(File(storage, it.relativeTo(dir).path), overwrite = true) }
        println("own files: ${files.size} from $dir put on the phone's shared storage ($storage)")
    }

    /** Every phone has an ANDROID_ID; this one's stays the same for this user on this machine. */
    private fun phoneId() {
        // On Android 8 and later, the real ANDROID_ID differs for each app signing key, user and
        // device. Here one 16-hex-digit value is made from the user name and HOSTNAME, and it is
        // the same for any app run by that user on this machine.
        val id = UUID.nameUUIDFromBytes("${System.getProperty("user.name")}@${System.getenv("HOSTNAME")}".toByteArray())
            .toString().replace("-", "").take(16)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
        @Suppress("DEPRECATION")
        Settings.System.putString(app.contentResolver, Settings.System.ANDROID_ID, id)
        println("ANDROID_ID of the stand-in phone: $id")
    }

    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensorTypes = mapOf("accelerometer" to Sensor.TYPE_ACCELEROMETER, "magnetic" to Sensor.TYPE_MAGNETIC_FIELD,
        "pressure" to Sensor.TYPE_PRESSURE)

    private fun sensor(rest: String) {
        val parts = rest.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }
        val type = parts.firstOrNull()?.let { sensorTypes[it] ?: it.toIntOrNull() }
            ?: return println("sensor <type> <value>…: the type is ${sensorTypes.keys.joinToString("|")} or a number")
        val values = parts.drop(1).map { it.toFloatOrNull() ?: return println("not a number: $it") }.toFloatArray()
        // A type the phone has no sensor for gets one made on the spot, so any type number works.
        // On a phone, getDefaultSensor gives null for a sensor it lacks, and no reading of that
        // type ever comes.
        val sensor = sensors.getDefaultSensor(type) ?: ShadowSensor.newInstance(type).also { shadowOf(sensors).addSensor(it) }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values)
            .setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor)
        println("${parts[0]}: ${values.joinToString()}")
    }

    /** A GPS fix: the location service hands it to the screens listening and keeps it as the last known location. */
    private fun location(rest: String) {
        val values = rest.split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.map { it.toDoubleOrNull() ?: return println("not a number: $it") }
        if (values.size !in 2..3) return println("location <latitude> <longitude> [<altitude>]")
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = values[0]; longitude = values[1]; values.getOrNull(2)?.let { altitude = it }
            // The fix always reports 5 m accuracy and carries no speed or bearing, whatever was
            // typed. A real GPS fix's accuracy changes from one fix to the next.
            accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        println("GPS: ${values.joinToString()}")
    }

    private val rendererField = GLSurfaceView::class.java.getDeclaredField("mRenderer").apply { isAccessible = true }

    /** The GL thread: a shown GLSurfaceView's renderer gets its surface, its size and a frame each time the clock runs. */
    private fun frames() {
        for (v in visibleViews()) {
            if (v !is GLSurfaceView || !v.isShown || v.width == 0 || surfaces[v] == "failed") continue
            val renderer = rendererField.get(v) as? GLSurfaceView.Renderer ?: continue
            try {
                val size = "${v.width}x${v.height}"
                if (surfaces[v] != size) {
                    if (v !in surfaces) renderer.onSurfaceCreated(null, null)
                    surfaces[v] = size
                    renderer.onSurfaceChanged(null, v.width, v.height)
                }
                // A frame is drawn on every tick, whatever the render mode. A real GLSurfaceView
                // set to RENDERMODE_WHEN_DIRTY draws only after requestRender or a surface change.
                renderer.onDrawFrame(null)
            } catch (e: Throwable) {
                println("! the app threw on the GL thread (it draws no more): ${brief(e)}")
                surfaces[v] = "failed"
            }
        }
    }

    /** Calls a method of a JavaScript interface of the shown page, on a thread of its own as the page's script would. */
    private fun js(rest: String) {
        val parts = rest.split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (parts.size < 2) return println("js <name> <method> [<arg>…]")
        val target = visibleViews().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).getJavascriptInterface(parts[0]) }
            ?: return println("no page on screen has a JavaScript interface '${parts[0]}'")
        val args = parts.drop(2).map { if (it == "null") null else it }
        val method = target.javaClass.methods.firstOrNull {
            it.name == parts[1] && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        } ?: return println("'${parts[0]}' has no JavaScript method ${parts[1]} of ${args.size} argument(s)")
        val values = args.zip(method.parameterTypes).map { (a, t) ->
            when (t) {
                Int::class.java -> a!!.toInt(); Long::class.java -> a!!.toLong(); Double::class.java -> a!!.toDouble()
                Float::class.java -> a!!.toFloat(); Boolean::class.java -> a!!.toBoolean(); else -> a
            }
        }
        var result: Result<Any?> = Result.success(null)
        Thread({ result = runCatching { method.invoke(target, *values.toTypedArray()) } }, "JavaBridge").apply { start(); join() }
        result.onFailure { throw it }
        println("${parts[0]}.${parts[1]}(${args.joinToString()})" + (result.getOrNull()?.let { " returned $it" } ?: ""))
    }

    private fun list(v: View, depth: Int, out: MutableList<View>) {
        if (v.visibility != View.VISIBLE) return
        val id = idName(v)
        val text = textOf(v)
        val shownHere = text != null || v.isClickable || v is WebView ||
            (id != null && !id.startsWith("android:") && (v !is ViewGroup || v.isFocusable))
        if (shownHere) {
            out += v
            println("  ".repeat(depth) + "#${out.size} " + describe(v))
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) list(v.getChildAt(i), if (shownHere) depth + 1 else depth, out)
    }

    private fun png(arg: String) {
        val file = File(arg.ifEmpty { "target/screen-${++shots}.png" }).absoluteFile
        val dm = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val screen = Rect(0, 0, dm.widthPixels, dm.heightPixels)
        for (root in windows()) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = Rect()
            if (root.width >= dm.widthPixels && root.height >= dm.heightPixels || lp == null) at.set(0, 0, root.width, root.height)
            else Gravity.apply(lp.gravity, root.width, root.height, screen, lp.x, lp.y, at)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${dm.widthPixels}x${dm.heightPixels} screen to $file")
    }

    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { tick(); Thread.sleep(20) }
    }

    private fun log(n: Int) {
        ShadowLog.getLogs().takeLast(n).forEach { println("${"VDIWEA".getOrElse(it.type - 2) { '?' }}/${it.tag}: ${it.msg}") }
    }

    // ---- finding views ----

    private fun find(what: String, contains: Boolean = true): View? {
        if (what.startsWith("#")) return what.drop(1).toIntOrNull()?.let { listed.getOrNull(it - 1) }?.takeIf { it.isShown }
        val views = windows().reversed().flatMap { visibleViews(it) }
        views.firstOrNull { idName(it).matches(what) }?.let { return it }
        val texts = views.mapNotNull { v -> textOf(v)?.let { v to it } }
        return (texts.firstOrNull { it.second == what } ?: texts.firstOrNull { it.second.equals(what, true) }
            ?: texts.firstOrNull { contains && it.second.contains(what, true) })?.first
    }

    private fun String?.matches(name: String) = this != null && (this == name || this == "android:$name")

    private fun visibleViews(): List<View> = windows().reversed().flatMap { visibleViews(it) }

    private fun visibleViews(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The windows on screen, bottom first: the top activity's, then its dialogs and popups. */
    private fun windows(): List<View> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        val decor = top.window?.peekDecorView()
        val decors = stack.map { it.activity.window?.peekDecorView() }
        val others = WindowManagerGlobal.getInstance().windowViews.filter {
            it !in decors && it.isAttachedToWindow && it.visibility == View.VISIBLE && activityOf(it).let { a -> a == null || a === top }
        }
        return listOfNotNull(decor?.takeIf { it.isAttachedToWindow }) + others
    }

    private fun activityOf(v: View): Activity? {
        var c = v.context
        while (c is android.content.ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private fun dialogOf(root: View): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window?.peekDecorView() === root }

    private fun windowName(root: View): String {
        val top = stack.lastOrNull()?.activity
        if (top != null && root === top.window?.peekDecorView()) return "activity ${top.javaClass.simpleName}"
        val dialog = dialogOf(root) ?: return "window ${root.javaClass.simpleName}"
        val fragment = (top as? FragmentActivity)?.let { fragments(it.supportFragmentManager.fragments) }
            ?.firstOrNull { it is DialogFragment && it.dialog === dialog }
        return "dialog " + (fragment ?: dialog).javaClass.simpleName
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { f -> listOf(f) + if (f.isAdded) fragments(f.childFragmentManager.fragments) else emptyList() }

    private fun idName(v: View): String? {
        if (v.id == View.NO_ID || v.id == 0) return null
        return try {
            val name = v.resources.getResourceEntryName(v.id)
            if (v.resources.getResourcePackageName(v.id) == "android") "android:$name" else name
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    private fun textOf(v: View): String? {
        if (v is TextView) {
            val t = v.text?.toString().orEmpty()
            if (t.isNotBlank()) return t
            if (v is EditText && !v.hint.isNullOrEmpty()) return v.hint.toString()
        }
        return v.contentDescription?.toString()?.takeIf { it.isNotBlank() }
    }

    private fun describe(v: View): String {
        val sb = StringBuilder()
        idName(v)?.let { sb.append(it).append(' ') }
        sb.append(v.javaClass.simpleName)
        if (v is TextView && v.text.isNullOrEmpty() && v is EditText && !v.hint.isNullOrEmpty()) {
            sb.append(" hint \"").append(v.hint).append('"')
        } else textOf(v)?.let { sb.append(" \"").append(it.replace("\n", "\\n").take(80)).append('"') }
        if (v.isClickable) sb.append(" [click]")
        if (!v.isEnabled) sb.append(" [disabled]")
        if (v is Checkable) sb.append(if (v.isChecked) " [checked]" else " [unchecked]")
        if (v.isSelected) sb.append(" [selected]")
        if (v.isFocused) sb.append(" [focus]")
        if (v is WebView) shadowOf(v).lastLoadedUrl?.let { sb.append(" url ").append(it) }
        if (v is TextView) links(v).takeIf { it.isNotEmpty() }?.let { l -> sb.append(" links ").append(l.joinToString(" ") { "\"${linkText(v, it)}\"" }) }
        return sb.toString()
    }

    // ---- time, activities, changes ----

    /** Lets the clock run as far as real time went, runs what is due on the main thread, follows the activities. */
    private fun tick() {
        val now = System.nanoTime()
        // The clock moves at most 100 ms per tick, so when ticks come further apart than that, the
        // app's clock falls behind real time; on a phone it keeps pace.
        val ms = ((now - lastTick) / 1_000_000).coerceIn(0, 100)
        lastTick = now
        try {
            looper.idleFor(Duration.ofMillis(ms))
        } catch (e: Throwable) {
            println("! the app threw on the main thread: ${brief(e)}")
        }
        frames()
        follow()
    }

    /** After a command: idles until the screen has been still a moment (at most 3 s). */
    private fun settle() {
        val start = System.currentTimeMillis()
        var last = state()
        var stillSince = start
        while (System.currentTimeMillis() - start < 3000) {
            tick()
            Thread.sleep(20)
            val now = state()
            if (now != last) { last = now; stillSince = System.currentTimeMillis() }
            // busy threads first: one that ends has posted its result before, and the looper then is not idle
            if (System.currentTimeMillis() - stillSince > 300 && busyThreads().isEmpty() && looper.isIdle) break
        }
    }

    /** The app's threads at work: running, or sleeping in Thread.sleep (not parked idle in a pool). */
    private fun busyThreads(): List<Thread> = Thread.getAllStackTraces().filter { (t, trace) ->
        t !in startThreads && t.name != "shell-input" && t.isAlive && trace.isNotEmpty() &&
            (t.state == Thread.State.RUNNABLE || trace.firstOrNull()?.let { it.className == "java.lang.Thread" && it.methodName.startsWith("sleep") } == true)
    }.keys.toList()

    /** Starts the activities the app asked for and closes the ones it finished, as the system would. */
    private fun follow() {
        val shadowApp = shadowOf(app)
        while (true) {
            val started = shadowApp.nextStartedActivityForResult ?: break
            shadowApp.nextStartedActivity
            try {
                start(started.intent, started.requestCode)
            } catch (e: Throwable) {
                println("! the app threw while starting ${started.intent.component?.shortClassName}: ${brief(e)}")
            }
        }
        val gone = stack.filter { it.activity.isFinishing || it.activity.isDestroyed }
        if (gone.isEmpty()) return
        val oldTop = stack.last()
        stack.removeAll(gone.toSet())
        waiting.removeAll { it.caller !in stack }
        for (s in gone.reversed()) {
            try {
                if (s.resumed) { s.controller.pause(); s.resumed = false }
                val caller = s.caller
                if (s.requestCode >= 0 && caller != null && caller in stack) {
                    val sa = shadowOf(s.activity)
                    shadowOf(caller.activity).receiveResult(s.intent, sa.resultCode, sa.resultIntent)
                }
            } catch (e: Throwable) {
                println("! the app threw while closing ${s.name}: ${brief(e)}")
            }
        }
        val top = stack.lastOrNull()
        if (top != null && oldTop !== top && !top.resumed) {
            try {
                if (top.stopped) top.controller.restart()
                top.controller.resume().topActivityResumed(true)
                top.stopped = false; top.resumed = true
            } catch (e: Throwable) {
                println("! the app threw while coming back to ${top.name}: ${brief(e)}")
            }
        }
        for (s in gone.reversed()) {
            try {
                if (!s.stopped) s.controller.stop()
                if (!s.activity.isDestroyed) s.controller.destroy()
            } catch (e: Throwable) {
                println("! the app threw while closing ${s.name}: ${brief(e)}")
            }
        }
    }

    private fun start(intent: Intent, requestCode: Int) {
        val cls = ownActivity(intent) ?: run {
            // another app's screen or the system's: it stays waiting for the user's answer when the app wants a result
            val caller = stack.lastOrNull()
            if (caller != null) waiting += SystemScreen(caller, intent, requestCode >= 0)
            askedSystem += "the app asked the system for: ${asked(intent)}" + if (requestCode < 0) " (shown over the app until back)" else
                if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) " (allow or deny)" else " (pick <file> or back)"
            return
        }
        val info = try { app.packageManager.getActivityInfo(ComponentName(app, cls), 0) } catch (e: Exception) { null }
        val mode = info?.launchMode ?: ActivityInfo.LAUNCH_MULTIPLE
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            stack.forEach { it.activity.finish() }
        }
        val existing = stack.indexOfLast { it.activity.javaClass.name == cls.name && !it.activity.isFinishing }
        // LAUNCH_SINGLE_INSTANCE is handled like LAUNCH_SINGLE_TASK within the one stack kept
        // here. On a phone, a singleInstance activity is alone in a task of its own.
        val reuse = existing >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
            flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
            existing == stack.lastIndex && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0))
        if (reuse) {
            for (i in existing + 1 until stack.size) stack[i].activity.finish()
            val keep = flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0 || mode != ActivityInfo.LAUNCH_MULTIPLE ||
                flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
            if (keep) {
                stack[existing].controller.newIntent(intent)
                return
            }
            stack[existing].activity.finish()
        }
        val previous = stack.lastOrNull()
        if (previous != null && previous.resumed) { previous.controller.pause(); previous.resumed = false }
        @Suppress("UNCHECKED_CAST")
        val screen = Screen(Robolectric.buildActivity(cls as Class<Activity>, intent), intent, requestCode, previous)
        stack += screen
        try {
            screen.controller.setup()
            screen.resumed = true
        } catch (e: Throwable) {
            // When the new activity throws while it is set up, it is taken off the stack, the one
            // under it is resumed, and the shell goes on. On a phone, an uncaught exception in
            // onCreate or onResume ends the app's process.
            stack.remove(screen)
            if (previous != null) { previous.controller.resume(); previous.resumed = true }
            throw e
        }
        if (previous != null && !previous.stopped) { previous.controller.stop(); previous.stopped = true }
    }

    private fun ownActivity(intent: Intent): Class<out Activity>? {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }?.name
            ?: return null
        return try {
            Class.forName(name, false, javaClass.classLoader).asSubclass(Activity::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** The activity the manifest gives MAIN/LAUNCHER: the package manager's answer, else the manifest read here. */
    private fun launcherActivity(): String? {
        val query = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        app.packageManager.queryIntentActivities(query, 0).firstOrNull()?.activityInfo?.let {
            return it.targetActivity ?: it.name
        }
        val props = Properties()
        javaClass.classLoader.getResourceAsStream("com/android/tools/test_config.properties")?.use { props.load(it) }
        val manifest = File(props.getProperty("android_merged_manifest") ?: return null)
        if (!manifest.isFile) return null
        val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(manifest)
        val ns = "http://schemas.android.com/apk/res/android"
        val pkg = doc.documentElement.getAttribute("package")
        for (tag in listOf("activity", "activity-alias")) {
            val nodes = doc.getElementsByTagName(tag)
            for (i in 0 until nodes.length) {
                val e = nodes.item(i) as org.w3c.dom.Element
                val filters = e.getElementsByTagName("intent-filter")
                for (j in 0 until filters.length) {
                    val f = filters.item(j) as org.w3c.dom.Element
                    fun has(t: String, v: String) = (0 until f.getElementsByTagName(t).length)
                        .any { (f.getElementsByTagName(t).item(it) as org.w3c.dom.Element).getAttributeNS(ns, "name") == v }
                    if (has("action", Intent.ACTION_MAIN) && has("category", Intent.CATEGORY_LAUNCHER)) {
                        val n = e.getAttributeNS(ns, "targetActivity").ifEmpty { e.getAttributeNS(ns, "name") }
                        return if (n.startsWith(".")) pkg + n else if ('.' !in n) "$pkg.$n" else n
                    }
                }
            }
        }
        return null
    }

    private fun state(): State {
        val texts = windows().flatMap { root -> visibleViews(root).mapNotNull { textOf(it) } }
        val dialogs = windows().map { windowName(it) }.filter { !it.startsWith("activity ") }
        return State(stack.map { it.name }, dialogs, ShadowToast.shownToastCount(), askedSystem.size, texts)
    }

    private fun changes(a: State, b: State): String {
        val parts = ArrayList<String>()
        if (a.stack != b.stack) parts += when {
            b.stack.isEmpty() -> "no activity left"
            b.stack.size > a.stack.size && b.stack.take(a.stack.size) == a.stack -> "opened ${b.stack.last()}"
            b.stack.size < a.stack.size && a.stack.take(b.stack.size) == b.stack -> "back to ${b.stack.last()}"
            else -> "now ${b.stack.last()}"
        } + "  (stack: ${b.stack.joinToString(" > ")})"
        (a.windows - b.windows.toSet()).forEach { parts += "closed $it" }
        (b.windows - a.windows.toSet()).forEach { parts += "shows $it" }
        if (b.toasts > a.toasts) parts += "toast \"${ShadowToast.getTextOfLatestToast() ?: "(custom view)"}\"" +
            if (b.toasts - a.toasts > 1) " (and ${b.toasts - a.toasts - 1} before it)" else ""
        for (i in a.asked until b.asked) parts += askedSystem[i]
        if (parts.isEmpty() && a.texts != b.texts) {
            fun few(l: List<String>) = l.take(4).joinToString(" ") { "\"" + it.replace("\n", "\\n").take(40) + "\"" } +
                if (l.size > 4) " …" else ""
            val added = b.texts - a.texts.toSet()
            val gone = a.texts - b.texts.toSet()
            parts += "the screen changed" + (if (added.isNotEmpty()) ": now " + few(added) else "") +
                (if (gone.isNotEmpty()) (if (added.isEmpty()) ": " else ", ") + "gone " + few(gone) else "")
        }
        if (parts.isEmpty()) parts += "no visible change"
        return parts.joinToString("; ")
    }

    private fun brief(e: Throwable): String {
        val root = generateSequence(e) { it.cause?.takeIf { c -> c !== it } }.last()
        val at = root.stackTrace.takeWhile { !it.className.startsWith(Shell::class.java.name) }.take(8)
            .joinToString("") { "\n    at $it" }
        return "$root$at" + if (root !== e) "\n  (wrapped in ${e.javaClass.simpleName})" else ""
    }
}
