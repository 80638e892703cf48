/*
 * Packs a player action code, current station, playback state, optional playlist, error code and
 * casting flag into a Parcelable event. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, so any added field goes into both at the same position.
 */
package app.placeholder

import android.os.Parcel
import android.os.Parcelable
import io.valnolix.radio.kg.models.Station

data class PlayerEvent(@JvmField var action: Int, @JvmField var station: Station?, @JvmField var playbackState: Int, var playList: ArrayList<Station>?,
                  var error: Int, var casting: Boolean): Parcelable {
    /**
     * No-argument form fills every field with zero, null or false.
     */
    constructor(): this(0, null, 0, null, 0, false) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(action)
            writeValue(station)
            writeInt(playbackState)
            writeValue(playList)
            writeInt(error)
            // The Boolean is stored as 1 or 0, and reading back treats any nonzero byte as true.
            writeByte (if (casting) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayerEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerEvent {
            val action = parcel.readInt()
            val station = parcel.readValue(Station::class.java.classLoader) as Station?
            val playbackState = parcel.readInt()
            // The Station class loader lets readValue rebuild the list's Station elements.
            val playList = parcel.readValue(Station::class.java.classLoader) as ArrayList<Station>?
            val error = parcel.readInt()
            val casting = parcel.readByte() != 0.toByte()

            return PlayerEvent(action, station, playbackState, playList, error, casting)
        }

        override fun newArray(size: Int): Array<PlayerEvent?> {
            return arrayOfNulls(size)
        }
    }
}
