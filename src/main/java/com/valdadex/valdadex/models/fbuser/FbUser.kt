/*
 * Gson-mapped user profile whose name fields come from snake_case keys; every field is nullable
 * and defaults to null.
 */
package com.valdadex.valdadex.models.fbuser

import com.google.gson.annotations.SerializedName as JsonField

data class FbUser(
    val id : String? = null,
    @JsonField( "first_name" ) val firstName : String? = null,
    @JsonField( "last_name" ) val lastName : String? = null,
    val email : String? = null,
    val picture : FbPicture? = null
)
