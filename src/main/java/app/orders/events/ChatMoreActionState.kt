/*
 * Derives which chat-thread actions show from stored flags; customer-service threads get neither
 * info nor archive, and info also needs a non-empty purchase order id.
 */
package app.orders.events

data class ChatMoreActionState(
    val threadId: String = "",
    val recipientUser: RecipientUser = RecipientUser(),
    val isInfoActionEnabled: Boolean = true,
    val isArchiveActionEnabled: Boolean = true,
    val isThreadArchived: Boolean = false,
    val isFromCustomerService: Boolean = false,
    val purchaseOrderId: String = "",
) {
    /**
     * Body property: always true, and left out of equals, copy and toString.
     */
    val isActive: Boolean = true

    val isNotFromCustomerService: Boolean
        get() = !isFromCustomerService
    val isInfoActionAvailable: Boolean
        get() = isInfoActionEnabled && !isFromCustomerService && purchaseOrderId.isNotEmpty()
    val isArchivable: Boolean
        get() = isArchiveActionEnabled && !isFromCustomerService
    val isArchived: Boolean
        get() = isThreadArchived
}
