package io.valnolix.radio.kg.util

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.placeholder.PlayerEvent
import org.greenrobot.eventbus.EventBus

fun View.hideView() {
    visibility = View.GONE
}

fun View.showView() {
    visibility = View.VISIBLE
}

/** Shows a base64 logo, decoded as PlayerService decodes the artwork; null leaves the view as it is. */
fun ImageView.loadImage(data: String?) {
    if (data == null) return
    val bytes = Base64.decode(data.split(",")[0], Base64.DEFAULT)
    setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
}

/** Shows [fragment] in [containerId] on the back stack; the shown fragment closes itself with popBackStack(). */
fun Fragment.replaceFragment(containerId: Int, fragment: Fragment) {
    requireActivity().supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .addToBackStack(null)
        .commit()
}

/**
 * Flips the station's favourite flag (null and false become true, true becomes false), posts the event again so the
 * screens redraw the heart, then hands it to [onToggled].
 */
fun PlayerEvent.toggleFavorite(onToggled: (PlayerEvent) -> Unit) {
    station?.let { it.favorites = it.favorites != true }
    EventBus.getDefault().postSticky(this)
    onToggled(this)
}
