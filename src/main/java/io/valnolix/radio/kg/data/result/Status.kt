package io.valnolix.radio.kg.data.result

/** The state a [app.resource.Resource] carries. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
