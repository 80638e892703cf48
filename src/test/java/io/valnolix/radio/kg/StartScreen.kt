/*
 * Runs the main screen end to end under Robolectric at a fixed 360x640 dp xhdpi size. It waits
 * until the station list has rows, then prints the tab titles with the selected one starred and
 * each visible row's number and title. Last, it draws the window's decor view into a PNG file.
 */
package io.valnolix.radio.kg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: App from the manifest and MainActivity driven to resumed, with the Firestore stand-in
 * reading the sample stations in stubs/firestore. Prints what the screen shows and draws it to target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen : AppTest() {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The null-safe chain counts 0 before the list view or its adapter exists, so waitUntil
        // keeps pumping the looper instead of throwing.
        waitUntil { activity.findViewById<RecyclerView?>(R.id.recycler_stations)?.adapter?.itemCount ?: 0 > 0 }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        println("Tabs: " + (0 until tabs.tabCount).joinToString { (if (it == tabs.selectedTabPosition) "*" else "") + tabs.getTabAt(it)!!.text })
        val pager = activity.findViewById<ViewPager>(R.id.main_view_pager)
        val list = pager.findViewWithTag<RecyclerView?>(null) ?: activity.findViewById(R.id.recycler_stations)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println("  " + row.findViewById<TextView>(R.id.station_number).text + "  " + row.findViewById<TextView>(R.id.title).text)
        }
        val root = activity.window.decorView
        // The bitmap takes the size of the laid-out decor view. createBitmap throws on a width or
        // height of 0, so this depends on visible() having laid the view out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/main.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $out")
    }
}
