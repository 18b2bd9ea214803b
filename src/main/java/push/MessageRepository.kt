package push

/**
 * The runtime-permission manager as screens and the location manager inject it: the requester's
 * calls plus plain granted checks.
 */
interface MessageRepository : PermissionRequester {
    fun isGranted(permission: String): Boolean = hasPermissions(listOf(permission))

    fun areGranted(permissions: List<String>): Boolean = hasPermissions(permissions)
}
