package august.mendeleev.pro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Starts the app as a user does: MainActivity (or the activity named by the first argument or the
 * system property start.activity) under
 * Robolectric, writes the window to target/start.png and prints the texts on screen. Not a test:
 * run it with the command in README.md.
 */
object AppStart {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        // Android's own renderer, so that start.png shows the window as a user sees it, text included.
        System.setProperty("robolectric.graphicsMode", "NATIVE")
        args.firstOrNull()?.let { System.setProperty("start.activity", it) }
        val result = JUnitCore().run(Host::class.java)
        result.failures.forEach { println(it.trace) }
        // Ends the JVM here: the app's background threads (e.g. the status call) would keep it alive.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    class Host {
        @Test
        fun start() {
            val name = System.getProperty("start.activity", MainActivity::class.java.name)
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(if (name.startsWith("august.")) name else "august.mendeleev.pro.$name", true,
                javaClass.classLoader) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, Intent(Intent.ACTION_MAIN)).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Started ${cls.simpleName}; window written to target/start.png; texts on screen:")
            printTexts(root)
        }

        private fun printTexts(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace('\n', ' '))
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
