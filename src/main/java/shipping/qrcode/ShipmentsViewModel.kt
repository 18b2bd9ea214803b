/*
 * Drives the shipping QR code sheet. It builds a list of shipment cards, each with a provider, QR
 * image, code and item summary, from one of two sources: the single purchase named in the saved
 * state, or every shipment in the repository. Both sources map their records into
 * ShippingQrCodeData and reset closestCollectionPoints to one null per card. Background lookups
 * then fill each of those slots. The Fragment sends actions through onEvent, which stores the
 * selected position, pages in more shipments, or posts one-off navigation events on the events
 * channel.
 */
package shipping.qrcode

import javax.inject.Inject
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.observeFlow
import app.data.CollectionPointRepository
import app.data.ShipmentRepository
import app.data.SystemMessageSink
import app.database.ResourceProvider
import app.resources2.ResourceIds2
import com.valdadex.valdadex.models.item.PurchaseRow
import com.valdadex.valdadex.models.item.PurchaseShipment
import com.valdadex.valdadex.models.item.PurchaseShipmentItem
import com.valdadex.valdadex.models.item.PurchaseV2
import app.events.EventChannel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.AccountManager
import io.realm.kotlin.Realm as RealmDatabase
import ui.bottomsheet.ScreenPresenter

class ShipmentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val realm: RealmDatabase,
    private val accountManager: AccountManager,
    private val collectionPointRepository: CollectionPointRepository,
    private val shipmentsRepository: ShipmentRepository,
    private val resourcesProvider: ResourceProvider,
    private val badgeRepository: SystemMessageSink
) : ScreenPresenter<ShippingQrCodeState>(
    ShippingQrCodeState(savedStateHandle["arg_purchase_id"])
) {
    // El canal de eventos de la vista
    val events: EventChannel<ShippingQrCodeEvent> = EventChannel()

    init {
        // The purchase id comes from the saved-state key arg_purchase_id. Its presence alone
        // decides which source feeds the sheet for the life of this presenter.
        val purchaseId = state.purchaseId
        if (purchaseId == null) {
            observeData()
        } else {
            loadPurchase(purchaseId)
        }
    }

    /**
     * Por cada envío se sincroniza y se observa el punto de recogida
     * más cercano a la dirección del usuario
     */
    private fun fetchCollectionPoints(items: List<ShippingQrCodeData>) {
        // The index ties each launched coroutine to one slot of closestCollectionPoints. Lookups
        // may finish in any order, but each writes only its own position. A missing user field or
        // provider becomes an empty string, and the lookup still runs.
        items.forEachIndexed { index, item ->
            val user = accountManager.currentUser
            val countryCode = user?.addressCountryCode ?: ""
            val providerCode = item.shippingProvider ?: ""
            val street = user?.addressStreet ?: ""
            val zip = user?.addressZip ?: ""

            // The stored point is read once the sync has finished.
            viewModelScope.launch {
                collectionPointRepository.syncCollectionPoint(
                    countryCode,
                    providerCode,
                    street,
                    zip
                )
                // The read runs only after the sync call has returned.
                val point = collectionPointRepository.findCollectionPoint(
                    countryCode,
                    providerCode,
                    street,
                    zip
                )
                setState {
                    // This replaces only the slot at index. If the current list has no such
                    // position, the list is left unchanged.
                    copy(closestCollectionPoints = closestCollectionPoints.mapIndexed { idx, cp ->
                        if (index == idx) point else cp
                    })
                }
            }
        }
    }

    /**
     * Mapea todos los ItemListing a su correspondiente ItemListing de QrCode
     */
    private fun buildItemListings(rows: List<PurchaseRow>): List<ShippingQrCodeItemListing> = rows.mapNotNull { it.item }.map {
        // Rows without an item were dropped above. The image falls back from thumbnail to small
        // fit to medium fit, and it is null when all three are missing.
        ShippingQrCodeItemListing(
            it.id,
            it.title,
            resourcesProvider.getString(ResourceIds2.itemLabel, it.id),
            it.photoThumbnailUrl ?: it.smallFitUrl ?: it.mediumFitUrl
        )
    }
    private fun buildItemListingsFromShipmentItems(items: List<PurchaseShipmentItem>): List<ShippingQrCodeItemListing> = items.map {
        // Shipment items supply no image here, so every listing built from them has a null image.
        ShippingQrCodeItemListing(
            it.id,
            it.title,
            resourcesProvider.getString(ResourceIds2.itemLabel, it.id),
            null
        )
    }

    /**
     * Añade al título la cantidad de artículos restantes cuando hay más de uno
     */
    private fun appendItemCount(count: Int, title: String): String =
        if (count != 1) title + " " + resourcesProvider.getString(
            ResourceIds2.moreItems,
            count - 1
        ) else title

    private fun PurchaseV2.toDomain(): ShippingQrCodeData {
        // Only the first shipment of the purchase is shown. With no shipments, the provider, QR,
        // url, code and information fields stay null, while the buyer and items still come from
        // the purchase.
        val shipment = shipments.firstOrNull()
        return ShippingQrCodeData(
            shippingName = shipment?.providerName,
            shippingProvider = shipment?.providerId,
            buyerName = buyer?.alias,
            itemsTitle = summarizeRows(rows),
            items = buildItemListings(rows),
            qrCodeUrl = shipment?.qrCode?.imageUrl,
            url = shipment?.url,
            shippingCode = shipment?.shippingCode,
            information = shipment?.information
        )
    }

    private fun PurchaseShipment.toDomain(): ShippingQrCodeData {
        return ShippingQrCodeData(
            shippingName = providerName,
            shippingProvider = providerId,
            buyerName = buyerAlias,
            itemsTitle = summarizeShipmentItems(items),
            items = buildItemListingsFromShipmentItems(items),
            qrCodeUrl = qrCode?.imageUrl,
            url = url,
            shippingCode = shippingCode,
            information = information
        )
    }

    /**
     * For three rows whose first item is titled Lamp, appendItemCount gets 3 and appends the
     * moreItems string formatted with 2. One row gives just Lamp. An empty list, or a first row
     * with no item or title, gives null.
     */
    private fun summarizeRows(rows: List<PurchaseRow>): String? =
        rows.firstOrNull()?.item?.title?.let { appendItemCount(rows.size, it) }

    private fun summarizeShipmentItems(items: List<PurchaseShipmentItem>): String? =
        items.firstOrNull()?.title?.let { appendItemCount(items.size, it) }

    /**
     * Sin una compra concreta se observan el badge y todos los envíos
     */
    private fun observeData() {
        viewModelScope.launch {
            collectAndSetState(
                badgeRepository.observeSystemMessages()
            ) { badge ->
                copy(badgeCount = badge.bookedShipments)
            }
            // The badge is the page count; it is fetched here as every screen that shows the
            // badges does, since the sheet may open (by a link) before any of them has.
            badgeRepository.clearSystemMessages()
        }

        viewModelScope.launch {
            // Page 0 is requested before the shipments are observed. Later pages are requested by
            // selectCollectionPoint.
            shipmentsRepository.loadShipment(0)

            val shipmentResults = shipmentsRepository.observeShipments()
            // Each emission maps shipments to cards and starts the collection-point lookups for
            // them. It then resets closestCollectionPoints to one null per card, so that list
            // stays the same length as items.
            collectAndSetState(
                shipmentResults.map { shipments -> shipments.map { it.toDomain() } }
                    .onEach { fetchCollectionPoints(it) }
            ) { shipments ->
                copy(
                    items = shipments,
                    closestCollectionPoints = shipments.map { null })
            }
        }
    }

    private fun loadPurchase(purchaseId: String) = viewModelScope.launch {
        // The query starts from all PurchaseV2 objects and narrows them to the single id passed
        // in.
        val query = realm.query(PurchaseV2::class, "TRUEPREDICATE").query("id IN \$0", listOf(purchaseId))
        val purchaseResults = query.observeFlow()
        // Purchases without a QR or shipping code are filtered out, so this list can be empty even
        // when the purchase exists.
        collectAndSetState(
            purchaseResults.map { purchases ->
                purchases.filter { it.hasQrOrShippingCode }.map { it.toDomain() }
            }.onEach { fetchCollectionPoints(it) }
        ) { shipments ->
            copy(
                items = shipments,
                closestCollectionPoints = shipments.map { null })
        }
    }

    /**
     * Guarda la posición seleccionada y, si se llegó al final,
     * carga la siguiente página de envíos
     */
    private fun selectCollectionPoint(position: Int) = viewModelScope.launch {
        setState {
            copy(index = position)
        }

        // state is read after the update above, so paging depends on whether the newly stored
        // position makes isAtEnd true.
        if (!state.isAtEnd) return@launch

        // isLoading is set only for the length of the page request. page is stored only after
        // loadShipment returns, so from page 2 the code requests page 3 and then saves 3.
        val page = state.page + 1
        setState { copy(isLoading = true) }
        shipmentsRepository.loadShipment(page)
        setState { copy(page = page, isLoading = false) }
    }

    /**
     * Dispara las acciones del Fragment
     */
    fun onEvent(event: ShippingQrCodeAction) {
        when (event) {
            is ShippingQrCodeAction.Init -> onInitialize()
            is ShippingQrCodeAction.CollectionPointSelected -> selectCollectionPoint(event.index)
            is ShippingQrCodeAction.OpenMap -> {
                // getOrNull covers an index past the list as well as a slot whose lookup has not
                // filled it yet. In both cases no event is posted.
                val point = state.closestCollectionPoints.getOrNull(event.index)
                if (point != null) {
                    // A street S, zip Z, town T and country C give geo:0,0?q=S, Z T, C. This is
                    // the geo URI form that asks a map app to search by address instead of by
                    // coordinates.
                    val geoUri = "geo:0,0?q=" + point.streetName +
                        ", " + point.zipCode + " " +
                        point.town + ", " +
                        point.countryCode
                    events.post(ShippingQrCodeEvent.OpenMapUri(Uri.parse(geoUri)))
                }
            }
            is ShippingQrCodeAction.OpenItem -> events.post(
                ShippingQrCodeEvent.ShowItem(event.item)
            )
            is ShippingQrCodeAction.OpenBuyer -> events.post(
                ShippingQrCodeEvent.ShowBuyer(event.buyer)
            )
        }
    }
}
