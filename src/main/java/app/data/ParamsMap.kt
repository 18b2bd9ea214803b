package app.data

/** The query or form parameters of a request (e.g. an api.ValueMap). */
typealias ParamsMap = Map<*, *>
