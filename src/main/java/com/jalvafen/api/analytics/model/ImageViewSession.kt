package com.jalvafen.api.analytics.model

/**
 * Every property has a default, so an instance can be built with no arguments; the tap timestamp
 * and element id default to 0, all other fields to null.
 */
data class ImageViewSession (

    /* Identifier of the image view session */
    var image_view_session_id: String? = null,

    /* The timestamp a image view is tapped */
    var image_view_tap_timestamp: Long = 0,

    /* A description of the image view */
    var image_view_description: String? = null,

    /* Identifier of the view that was tapped */
    var element_id: Int = 0,

    /* The type of the view that was tapped */
    var view_type: String? = null,

    /*
    * X and Y coordinates of the view tap.
    * */
    var x_coordinate: Double? = null,
    var y_coordinate: Double? = null,

    /*
    * The x, y coordinates of the tap on screen
    * */
    var screen_x_coordinate: Double? = null,
    var screen_y_coordinate: Double? = null,

    /* The height of the view */
    var height: Int? = null,

    /* The width of the view */
    var width: Int? = null

)
