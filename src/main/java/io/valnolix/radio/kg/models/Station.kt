/*
 * Holds one radio station's data; Gson reads the JSON key category_id into categoryId, and Java
 * serialization can write a Station because every property type is serializable.
 */
package io.valnolix.radio.kg.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default value, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class Station(

        var id: Int ?= null,

        @SerializedName("category_id")
        var categoryId: Int ?= null,

        var title: HashMap<String?, String?> = HashMap(),

        var url: String ?= null,

        var metadata_url: String ?= null,

        var currentSongTitle: String ?= null,

        var logo: HashMap<String?, String?> = HashMap(),

        var stationNumber: String ?= null,

        var favorites: Boolean ?= null,

        var popular: Boolean ?= null

): Serializable
