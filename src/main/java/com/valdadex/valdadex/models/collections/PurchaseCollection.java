/*
 * Realm-persisted, named lists of purchases, one per filter name, kept in date order with the
 * newest first. Each link is stored on both sides: the collection's purchaseList holds the
 * purchase, and the purchase's getPurchaseCollections() holds the collection, so addToCollection,
 * removeFromCollection and removeFromAllCollections always change both together. hidePurchase,
 * markPaid and markLeftFeedback set a flag on the purchase and then move it between the filter
 * collections, which purchasesFromFilter looks up or creates on demand. Changing managed objects
 * needs an open Realm write transaction, so callers must supply one.
 */
package com.valdadex.valdadex.models.collections;

import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.managers.PurchaseManager;
import com.valdadex.valdadex.models.item.Purchase;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_models_collections_PurchaseCollectionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;
import java.util.Comparator;

public class PurchaseCollection extends RealmObject
        implements com_valdadex_tradera_models_collections_PurchaseCollectionRealmProxyInterface {

    private String         filterName;
    private RealmList<Purchase> purchaseList;

    public PurchaseCollection() {
        // Only proxy subclasses generated by Realm pass this check; a plain new
        // PurchaseCollection() stays unmanaged and skips the context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setFilterName(String filterName) {
        realmSet$filterName(filterName);
    }

    public RealmList<Purchase> getPurchaseList() {
        return realmGet$purchaseList();
    }

    public void setPurchaseList(RealmList<Purchase> purchaseList) {
        realmSet$purchaseList(purchaseList);
    }

    public static PurchaseCollection purchasesFromFilter(Realm realm, String filterName) {
        // The one-element array lets the transaction lambda below assign the result, since a
        // lambda can only capture effectively final locals.
        final PurchaseCollection[] purchaseCollection = {realm.where(PurchaseCollection.class).equalTo("filterName", filterName).findFirst()};
        if (purchaseCollection[0] == null) {
            // Creates the missing collection with an empty RealmList, so a newly created
            // collection never has a null purchase list.
            RealmExtKt.safeExecuteTransaction(realm1 -> {
                purchaseCollection[0] = realm1.createObject(PurchaseCollection.class);
                purchaseCollection[0].setFilterName(filterName);
                purchaseCollection[0].setPurchaseList(new RealmList<>());
                return null;
            });
        }
        // Returns the stored collection found by the query, or the one just created in the
        // transaction when there was none.
        return purchaseCollection[0];
    }

    /* Static helper methods */
    public static void hidePurchase(Realm realm, Purchase purchase, boolean shouldHide) {
        // The flag is set first; the collection moves below follow it.
        purchase.setHidden(shouldHide);
        PurchaseCollection allPurchases        = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.all.toString());
        PurchaseCollection notLeftFeedback     = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.notLeftFeedback.toString());
        PurchaseCollection notPaidPurchases    = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.notPaid.toString());
        PurchaseCollection hiddenPurchases     = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.hidden.toString());

        if (shouldHide) {
            // Hiding clears every link the purchase has, including any earlier hidden entry, so
            // afterwards the purchase sits only in the hidden collection.
            PurchaseCollection.removeFromAllCollections(purchase);
            PurchaseCollection.addToCollection(hiddenPurchases, purchase);
        } else {
            PurchaseCollection.removeFromCollection(hiddenPurchases, purchase);
            PurchaseCollection.addToCollection(allPurchases, purchase);

            // On unhide a purchase goes into at most one status list: notPaid when unpaid,
            // otherwise notLeftFeedback when it has no buy feedback, otherwise neither.
            if (!purchase.isPaid()) {
                PurchaseCollection.addToCollection(notPaidPurchases, purchase);
            } else if (!purchase.hasBuyFeedback()) {
                PurchaseCollection.addToCollection(notLeftFeedback, purchase);
            }
        }
    }

    public static void markPaid(Realm realm, Purchase purchase, boolean shouldMarkPaid) {
        purchase.setPaid(shouldMarkPaid);
        PurchaseCollection unpaidPurchases = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.notPaid.toString());
        PurchaseCollection notLeftFeedback = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.notLeftFeedback.toString());

        // Marking paid moves the purchase from notPaid into notLeftFeedback without checking
        // hasBuyFeedback; unmarking moves it back the other way.
        if (shouldMarkPaid) {
            PurchaseCollection.removeFromCollection(unpaidPurchases, purchase);
            PurchaseCollection.addToCollection(notLeftFeedback, purchase);
        } else {
            PurchaseCollection.removeFromCollection(notLeftFeedback, purchase);
            PurchaseCollection.addToCollection(unpaidPurchases, purchase);
        }

    }

    public static void markLeftFeedback(Realm realm, Purchase purchase, boolean shouldMarkFeedback) {
        purchase.setBuyFeedback(shouldMarkFeedback);
        PurchaseCollection notLeftFeedback = PurchaseCollection.purchasesFromFilter(realm, PurchaseManager.WonFilter.notLeftFeedback.toString());

        // Only the notLeftFeedback collection is touched; the all, notPaid and hidden lists stay
        // as they are.
        if (shouldMarkFeedback) {
            PurchaseCollection.removeFromCollection(notLeftFeedback, purchase);
        } else {
            PurchaseCollection.addToCollection(notLeftFeedback, purchase);
        }
    }

    public static void addToCollection(PurchaseCollection purchaseCollection, Purchase purchase) {
        // Appends without a membership check, so a purchase already in the list would be stored in
        // it a second time.
        purchaseCollection.getPurchaseList().add(purchase);
        purchase.getPurchaseCollections().add(purchaseCollection);

        // The whole list is re-sorted after each add, newest first: o2 is compared to o1, so a
        // purchase dated the 5th comes before one dated the 1st.
        Collections.sort(purchaseCollection.getPurchaseList(), new Comparator<Purchase>() {
            @Override public int compare(Purchase o1, Purchase o2) {
                return o2.getDate().compareTo(o1.getDate());
            }
        });
    }

    public static void removeFromCollection(PurchaseCollection purchaseCollection, Purchase purchase) {
        // Removes the link from both sides; if the purchase is not in the list, both removals
        // leave the lists unchanged.
        purchaseCollection.getPurchaseList().remove(purchase);
        purchase.getPurchaseCollections().remove(purchaseCollection);
    }

    public static void removeFromAllCollections(Purchase purchase) {
        // Walks the purchase's own back-links, so only collections recorded there are touched.
        for(PurchaseCollection purchaseCollection : purchase.getPurchaseCollections()) {
            purchaseCollection.getPurchaseList().remove(purchase);
        }
        // Clears the back-links after the loop, because clearing them during the iteration would
        // change the list being walked.
        purchase.getPurchaseCollections().clear();
    }

    @Override
    public String realmGet$filterName() {
        return filterName;
    }

    @Override
    public RealmList realmGet$purchaseList() {
        return purchaseList;
    }

    @Override
    public void realmSet$filterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public void realmSet$purchaseList(RealmList purchaseList) {
        this.purchaseList = purchaseList;
    }
}
