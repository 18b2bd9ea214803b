/*
 * Runs the seller-side server work for listings: drafts, draft images, templates, fees, shipping
 * and payment options, category suggestions, promo codes, actions on active listings, and regions.
 * Each method sends one request through ServiceManager and handles the reply in a
 * ValdadexCallback. On success, it usually writes the parsed data into Realm, often deleting the
 * stored rows of that class first, and then reports to the caller's callback. Several fetchers
 * have no callback and work only by updating Realm. Drafts have a required order: saveDraft
 * creates the draft on the server and stores its id, and publishDraft, reFetchDraft and
 * server-side deleteDraft only act on a draft that has that id.
 */
package com.valdadex.valdadex.managers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause;
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation;
import com.valdadex.valdadex.models.CommissionResponse;
import com.valdadex.valdadex.models.Prices;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.drafts.DraftCampaign;
import com.valdadex.valdadex.models.drafts.DraftContent;
import com.valdadex.valdadex.models.drafts.DraftImage;
import com.valdadex.valdadex.models.drafts.DraftPayment;
import com.valdadex.valdadex.models.drafts.DraftShippingOption;
import com.valdadex.valdadex.models.drafts.DraftShippingSelection;
import com.valdadex.valdadex.models.drafts.ListingDraft;
import com.valdadex.valdadex.models.drafts.ListingTemplate;
import com.valdadex.valdadex.models.drafts.Region;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.SimpleSuccessCallback;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.syi.SyiMediator;
import com.valdadex.valdadex.util.ListUtils;
import com.valdadex.valdadex.util.RealmUtils;

import com.valdadex.valdadex.models.drafts.DraftImageKt;
import com.valdadex.valdadex.models.item.ListingType;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Call;

@Singleton
public class UserSalesManager {

  public static final int FREE_PUBLISHED_LISTINGS_PER_MONTH = 100;
  /**
   * Created when the class loads. getInstance always returns this one object, which is a different
   * object from any instance built through the injected constructor, so commissionResponse is not
   * shared between them.
   */
  private static final UserSalesManager instance = new UserSalesManager();
  /**
   * Error code compared exactly with each error entry's errorCode after a failed publish. A match
   * sets the memberNotAllowed flag that is passed to the publish callback.
   */
  private static final String BANKID_TRIGGER = "MemberNotAllowedToListImmeditateEndingItems";


  public interface Callback {

    void onResult(boolean success, int httpCode, String message);
  }

  /**
   * The list argument gets only the server's suggestions. The selectable argument gets the
   * suggestions plus the plain categories, sorted by name. Both are empty on failure.
   */
  public interface SuggestionsCallback {

    void onResult(boolean success, int httpCode, String message, List<ProductCategory> list,
        List<ProductCategory> selectable);
  }

  /**
   * Last commission parsed by fetchCommission. It is set inside the async Realm transaction,
   * tagged with the request's category id, item type and price, and stays null until a fetch
   * succeeds.
   */
  private CommissionResponse commissionResponse;

  @Inject
  public UserSalesManager() {

  }

  public static UserSalesManager getInstance() {
    return instance;
  }

  /**
   * Needs a draft that already has a server id, which saveDraft sets. Without one, no request is
   * sent and the callback gets failure with http code 0, item id -1 and a generic message.
   */
  public void publishDraft(final ListingDraft draft, final ListingDraft.PublishCallback callback) {
    if (draft == null || draft.getId() == null) {
      if (callback != null) {
        callback.onResult(false, 0, CoreManager.getString(R.string.misc_oups_sorry), false, -1,
            draft);
      }
      return;
    }
    ServiceManager.getInstance().POST("sell/drafts/" + draft.getId() + "/publish",
        draft.asParams(),
        new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            boolean memberNotAllowedError = false;
            if (!success) {
              GsonArray errorArray = ServiceManager.getDataArray(json);
              // Each error entry's message replaces the previous one, falling back to a fixed text
              // when blank, so the message reported is from the last entry read. The loop stops at
              // the first trigger match: errors [A, trigger, C] report the trigger's message and
              // never read C.
              for (int idx = 0; idx < errorArray.size(); idx++) {
                GsonObject error = errorArray.optJSONObject(idx);
                message = error.optString("message", message);
                if (StringHelper.isNull(message)) {
                  message = CoreManager.getString(R.string.make_listing_no_message);
                }
                if (error.optString("errorCode", "").equals(BANKID_TRIGGER)) {
                  memberNotAllowedError = true;
                  break;
                }
              }
            } else {
              // Analytics are tagged only for a successful publish.
              AnalyticsManager.INSTANCE.tagDraftPublished(draft);
            }
            String finalMessage = message;
            if (callback != null) {
              // itemId is read from the response data even on failure, and defaults to -1 when
              // absent.
              int itemId = ServiceManager.getData(json).optInt("itemId", -1);
              callback.onResult(success, httpCode, finalMessage, memberNotAllowedError, itemId,
                  draft);
            }
          }
        });
  }

  /**
   * Uploads the bitmap, then recycles it whatever the outcome, so the caller must not use that
   * bitmap again. existingImagePath identifies the local placeholder that the uploaded image
   * replaces.
   */
  public void uploadDraftImage(final ListingDraft draft, final Uri existingImagePath,
      final Bitmap bitmap, final ListingDraft.Callback callback) {
    ServiceManager.getInstance()
        .uploadPicture("sell/draft-images", bitmap, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            if (bitmap != null) {
              bitmap.recycle();
            }
            System.gc();
            if (success) {
              // The DraftImage is built from the response and swapped into the draft's image list
              // inside one transaction, so the list change is written together with the new image.
              RealmExtKt.safeExecuteTransaction(realm -> {
                DraftImage image = DraftImageKt.draftImageFromJson(
                    ServiceManager.getData(json), draft, existingImagePath);
                if (image != null) {
                  updateDraftWithImageDataFromBackend(image, draft, existingImagePath);
                }
                return null;
              });
            } else {
              // A failure is only logged to Crashlytics, and the draft's images are left
              // unchanged.
              FirebaseCrashlytics.getInstance().log("Http code: " + httpCode + ", Server code: " + serverCode + ", Message: " + message);
            }
            if (callback != null) {
              // The callback gets the same draft object on both success and failure.
              callback.onResult(success, httpCode, message, draft);
            }
          }
        });
  }

  /**
   * Runs inside the upload transaction started by uploadDraftImage and edits the draft's image
   * list in place.
   */
  private void updateDraftWithImageDataFromBackend(final DraftImage image,
      final ListingDraft draft,
      final Uri path) {
    // The draft can stop being valid while the upload is in flight. It is then skipped instead of
    // being written to.
    if (!RealmUtils.isValid(draft)) {
      Log.w("IMAGE_UPLOAD", "Task is dead, ignoring. Happens if pressing back and delete draft is chosen while uploading images.");
      return;
    }
    List<DraftImage> imageList = draft.getDraftContent().getImages();
    // A placeholder matches either when its local URI string equals path or when it has the same
    // image id as the uploaded image. Null entries are skipped, and the first match is replaced.
    int placeHolderIndex = ListUtils.indexOfItem(imageList, (current, i) -> current != null && ((current.getInternalUrl()!= null && current.getInternalUrl().toString().equals(path.toString())) || image.getImageId().equals(current.getImageId())));
    if (placeHolderIndex > -1) {
      imageList.set(placeHolderIndex, image);
    } else {
      // With no match, the list is left as is and only a warning is logged.
      Log.w("IMAGE_UPLOAD", "Could not update Image " + image.getImageId());
    }
  }

  /**
   * Replaces the stored Prices with the response data. The callback never carries data and is
   * called right after the async transaction is queued, so it can run before the new prices are
   * stored.
   */
  public void fetchBoostPrices(final SimpleSuccessCallback<Void> callback) {
    ServiceManager.getInstance()
        .GET("sell/fees/features", null, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            if (success) {
              RealmManager.uiRealm().executeTransactionAsync(realm -> {
                // Deleting first keeps at most the one Prices row parsed from this response.
                realm.delete(Prices.class);
                Prices prices = new Gson()
                    .fromJson(json.getBaseObject().getAsJsonObject("data"), Prices.class);
                realm.copyToRealm(prices);
              });
            }

            if (callback != null) {
              callback.onResult(success, null);
            }
          }
        });
  }

  public void fetchCommission(final DraftContent draft,
      final SimpleSuccessCallback<Void> callback) {
    int categoryId = draft.getCategoryId();

    int price;
    String itemType;

    // Auction drafts use the opening bid as price and type name 1 when a buy-now price exists,
    // otherwise 0. Fixed-price drafts use price and type name 2. Example: an auction with opening
    // bid 100 and a buy-now price sends price 100 with getName(1).
    if (draft.getHasAuction()) {
      price = draft.getOpeningBid();
      if (draft.getHasBuyNowPrice()) {
        itemType = ListingType.INSTANCE.getName(1);
      } else {
        itemType = ListingType.INSTANCE.getName(0);
      }
    } else {
      price = draft.getPrice();
      itemType = ListingType.INSTANCE.getName(2);
    }

    // Joins the cause ids of donations that have a cause, then drops the trailing comma. Causes 5
    // and 9 give "5,9", and no causes give an empty string.
    StringBuilder causeIds = new StringBuilder();
    for (Donation donation : draft.getDonations()) {
      Cause cause = donation.getCause();
      if (cause != null) {
        causeIds.append(cause.getId()).append(",");
      }
    }
    if (causeIds.length() > 0) {
      causeIds.setLength(causeIds.length() - 1);
    }

    APIParams params = new APIParams().with("categoryId", categoryId)
        .with("itemType", itemType)
        .with("price", price)
        .with("causeIds", causeIds);

    // With category id 0, nothing is sent and the callback is never called, even though the params
    // were already built.
    if (draft.getCategoryId() == 0) {
      return;
    }
    ServiceManager.getInstance()
        .GET("sell/fees/commission", params, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            Gson gson = new Gson();
            if (success) {
              // The async write replaces any earlier CommissionResponse. The stored row records
              // the inputs captured above, so a reader can check it against the current draft's
              // category, type and price.
              RealmManager.uiRealm().executeTransactionAsync(realm -> {
                realm.delete(CommissionResponse.class);
                commissionResponse = gson
                    .fromJson(json.getBaseObject().getAsJsonObject("data"),
                        CommissionResponse.class);
                commissionResponse.setCategoryId(categoryId);
                commissionResponse.setItemType(itemType);
                commissionResponse.setPrice(price);

                realm.copyToRealm(commissionResponse);
              });
            }

            if (callback != null) {
              // Like fetchBoostPrices, the callback can run before the async write finishes.
              callback.onResult(success, null);
            }
          }
        });
  }

  /**
   * Replaces all stored shipping options with the response list, each parsed into Realm by
   * DraftShippingOption.fromJson. It has no callback, so callers read the result from Realm. On
   * failure, the old options stay stored.
   */
  public void fetchShippingOptionsV2() {
    ServiceManager.getInstance()
        .GET("sell/shipping-options-v2", null, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            if (success) {
              RealmExtKt.safeExecuteTransaction(realm -> {
                realm.delete(DraftShippingOption.class);
                GsonArray data = ServiceManager.getDataArray(json);
                for (int idx = 0; idx < data.size(); idx++) {
                  DraftShippingOption.fromJson(realm, data.optJSONObject(idx));
                }
                return null;
              });
            } else {
              RLog.e("Failed to get Payment Options");
            }
          }
        });
  }

  public void fetchPaymentOptionsForDraft(ListingDraft draft,
      final DraftPayment.ListCallback callback) {
    // The request carries the provider of every shipping selection, duplicates included, plus the
    // cause ids of donations that have a cause, the category id and the draft's auction type.
    List<String> shippingProviders = new ArrayList<String>();
    List<DraftShippingSelection> selections = draft.getDraftContent().getShippingSelections();
    for (DraftShippingSelection selection : selections) {
      shippingProviders.add(selection.getProvider());
    }

    List<Long> causes = new ArrayList<>();
    for (Donation donation : draft.getDraftContent().getDonations()) {
      Cause cause = donation.getCause();
      if (cause != null) {
        causes.add(cause.getId());
      }
    }

    APIParams params = new APIParams().with("categoryId", draft.getDraftContent().getCategoryId())
        .with("shippingProviders", shippingProviders)
        .with("itemType", draft.getAuctionType())
        .with("causeIds", causes);

    RLog.d("Fetching Payment Options");
    ServiceManager.getInstance()
        .POST("sell/payment-options", params, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            final List<DraftPayment> paymentList = new ArrayList<DraftPayment>();

            // Unlike shipping options, stored payments are not deleted first. The list keeps only
            // the entries for which fromJson returned non-null.
            if (success) {
              RealmExtKt.safeExecuteTransaction(realm -> {

                GsonArray data = ServiceManager.getDataArray(json);
                for (int idx = 0; idx < data.size(); idx++) {
                  DraftPayment payment = DraftPayment
                      .fromJson(realm, data.optJSONObject(idx));
                  if (payment != null) {
                    paymentList.add(payment);
                  }
                }
                return null;
              });
            } else {
              RLog.e("Failed to get Payment Options");
            }
            RLog.d("Got Payment Options");

            // On failure the list passed to the callback is empty.
            if (callback != null) {
              callback.onResult(success, httpCode, message,
                  paymentList);
            }
          }
        });
  }

  public void fetchCategorySuggestions(String keywords, final int maxLevel,
      final ProductCategory category, final SuggestionsCallback callback) {

    APIParams params = new APIParams().with("level", maxLevel)
        .with("query", StringHelper.optString(keywords))
        .with("useAttributes", SyiMediator.INSTANCE.isAttributesEnabled());
    // parentId is sent only when a parent category is given, and the parsed entries are then also
    // added as that category's children.
    if (category != null) {
      params.put("parentId", category.getId());
    }

    ServiceManager.getInstance().POST("sell/category-suggestions", params, new ValdadexCallback() {
      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject r) {
        final List<ProductCategory> suggestions = new ArrayList<>();
        final List<ProductCategory> categories = new ArrayList<>();

        if (success) {
          RealmExtKt.safeExecuteTransaction(realm -> {
            Log.d(UserSalesManager.class.getSimpleName(), r.toString());
            GsonObject data = ServiceManager.getData(r);

            // Entries of suggestions go into both lists, while entries of categories below go only
            // into the selectable list. Entries that fail to parse are dropped from both.
            GsonArray fromJsons = data.optJSONArray("suggestions");
            for (int idx = 0; idx < fromJsons.size(); idx++) {
              ProductCategory cat = ProductCategory
                  .fromJson(realm, fromJsons.optJSONObject(idx), false, false);
              if (cat != null) {
                if (category != null) {
                  category.addChildCategory(cat);
                }
                suggestions.add(cat);
                categories.add(cat);
              }
            }

            fromJsons = data.optJSONArray("categories");
            for (int idx = 0; idx < fromJsons.size(); idx++) {
              ProductCategory cat = ProductCategory
                  .fromJson(realm, fromJsons.optJSONObject(idx), false, false);
              if (cat != null) {
                if (category != null) {
                  category.addChildCategory(cat);
                }
                categories.add(cat);
              }
            }
            return null;
          });

          // Only the selectable list is sorted, by String.compareTo on the name, which is
          // case-sensitive: "Zebra" sorts before "apple". The suggestions keep the server's order.
          Collections.sort(categories, new Comparator<ProductCategory>() {
            @Override
            public int compare(ProductCategory lhs, ProductCategory rhs) {
              return lhs.getName().compareTo(rhs.getName());
            }
          });
        }
        if (callback != null) {
          callback.onResult(success, httpCode, message, suggestions, categories);
        }
      }
    });
  }

  public void fetchAllTemplates(final int page, final ListingTemplate.ListCallback callback) {
    // Pages hold 50 templates, so page 2 requests skip 100, take 50.
    APIParams params = new APIParams().with("skip", page * 50).with("take", 50);
    ServiceManager.getInstance().GET("sell/templates", params, new ValdadexCallback() {
      @Override
      public void onResult(boolean success, final int httpCode, String serverCode, String message,
          final GsonObject r) {
        final RealmList<ListingTemplate> templateList = new RealmList<>();

        if (success) {
          RealmExtKt.safeExecuteTransaction(realm -> {

            // Clear stored templates if loading the 1st page
            if (page == 0) {
              // Later pages add to the stored templates, so paging must restart at page 0 for the
              // store to match the server.
              realm.delete(ListingTemplate.class);
            }
            GsonArray data = ServiceManager.getDataArray(r);
            for (int idx = 0; idx < data.size(); idx++) {
              ListingTemplate template = ListingTemplate
                  .fromJson(realm, data.optJSONObject(idx));
              if (template != null) {
                templateList.add(template);
              }
            }
            return null;
          });
        }

        if (callback != null) {
          // templateList holds only this page's templates. hasMoreCheck decides from the page, the
          // outcome and the response whether another page should be requested.
          callback
              .onResult(success, httpCode, message,
                  ServiceManager.hasMoreCheck(page, success, r), templateList);
        }
      }
    });
  }

  /**
   * Deletes only on the server. The stored ListingTemplate stays until deleteListingTemplate
   * removes it.
   */
  public void deleteTemplate(String templateId, final ListingTemplate.Callback callback) {
    ServiceManager.getInstance().DELETE("sell/templates/" + templateId, null, new ValdadexCallback() {
      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject r) {
        if (callback != null) {
          callback.onResult(success, httpCode, message);
        }
      }
    });
  }

  /**
   * After the server creates the template, a local copy is stored under the returned id, which is
   * an empty string when the response has none.
   */
  public void createTemplateFromDraft(final ListingDraft draft,
      final ListingTemplate.Callback callback) {
    ServiceManager.getInstance().POST("sell/templates", draft.asParams(), new ValdadexCallback() {

      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject json) {

        if (success) {
          GsonObject data = json.optJSONObject("data");
          String templateId = data.optString("id", "");

          final ListingTemplate listingTemplate = createListingTemplateFromDraft(templateId, draft);
          RealmExtKt.safeExecuteTransaction(realm -> {
            // Inserted only when RealmUtils.isValid accepts the new template.
            if (RealmUtils.isValid(listingTemplate)) {
              realm.insert(listingTemplate);
            }
            return null;
          });
        }

        if (callback != null) {
          callback.onResult(success, httpCode, message);
        }
      }
    });
  }

  /**
   * Both timestamps get the same current time. The content is the draft's content object as is.
   */
  private ListingTemplate createListingTemplateFromDraft(final String templateId,
      final ListingDraft draft) {

    Date currentDate = new Date();

    ListingTemplate listingTemplate = new ListingTemplate();
    listingTemplate.setCreated(currentDate);
    listingTemplate.setModified(currentDate);

    listingTemplate.setTemplateId(templateId);
    listingTemplate.setDraftContent(draft.getDraftContent());

    return listingTemplate;
  }

  /**
   * Uses the same endpoint as createDraftFromTemplate. It differs by flagging the new draft as a
   * template edit, giving it the template's name, and skipping analytics. The name is read before
   * the request so it is available in the callback.
   */
  public void createDraftForTemplateEdit(final ListingTemplate template,
      final ListingDraft.Callback callback) {

    final String templateName = template.getTemplateName();
    ServiceManager.getInstance()
        .POST("sell/drafts/from-template", APIParams.make("template", template.getTemplateId()),
            new ValdadexCallback() {
              @Override
              public void onResult(boolean success, int httpCode, String serverCode, String message,
                  GsonObject json) {
                ListingDraft draft = null;
                if (success) {
                  Realm uiRealm = RealmManager.uiRealm();
                  // The draft is parsed and flagged in one transaction on the UI realm, so the
                  // flag is written together with the draft.
                  uiRealm.beginTransaction();
                  draft = ListingDraft.fromJson(uiRealm, ServiceManager.getData(json));
                  if (draft != null) {
                    draft.markAsTemplateEdit();
                    draft.setTemplateName(templateName);
                  }
                  uiRealm.commitTransaction();
                }
                if (callback != null) {
                  callback.onResult(success, httpCode, message, draft);
                }
              }
            });
  }

  /**
   * Sends the draft to the template it is linked to. Only the server copy is updated, and the
   * callback gets no template.
   */
  public void updateTemplateFromDraft(final ListingDraft draft,
      final ListingTemplate.Callback callback) {
    final String linkedId = draft.getLinkedTemplateId();
    ServiceManager.getInstance()
        .PUT("sell/templates/" + linkedId, draft.asParams(), new ValdadexCallback() {

          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {

            if (callback != null) {
              callback.onResult(success, httpCode, message);
            }
          }
        });
  }

  public void reFetchDraft(final ListingDraft draft) {
    // Does nothing for an invalid draft or one without a server id, and never reports a result.
    // Failures are silent.
    if (RealmUtils.isValid(draft) && draft.getId() != null) {
      APIParams params = new APIParams()
          .with("useAttributes", SyiMediator.INSTANCE.isAttributesEnabled());
      ServiceManager.getInstance()
          .GET("sell/drafts/" + draft.getId(), params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String message,
                final GsonObject r) {
              // The draft can be deleted while the request is in flight, so it is checked again
              // before use.
              if (!RealmUtils.isValid(draft)) {
                return;
              }
              // The reuse type is derived from the draft's flags (edit gives change, relist gives
              // restart, otherwise none) so the re-parsed draft keeps the same kind of reuse.
              ListingDraft.ReuseType draftType = ListingDraft.ReuseType.none;
              if (draft.isEditRequest()) {
                draftType = ListingDraft.ReuseType.change;
              } else if (draft.isRelistRequest()) {
                draftType = ListingDraft.ReuseType.restart;
              }
              Log.d("ATTRIBUTE_",
                  "UserSalesManager.reFetchDraft() draft has been re-fetched");
              FirebaseCrashlytics.getInstance().log("UserSalesManager.reFetchDraft() draft has been re-fetched");

              final ListingDraft.ReuseType type = draftType;
              if (success) {
                Realm realm = RealmManager.uiRealm();
                realm.beginTransaction();

                // Copy donations from draft
                List<Donation> draftDonations = draft.getDraftContent().getDonations();
                RealmList<Donation> copiedDonations = new RealmList<>();
                // The copies are taken before the response is parsed, so the locally chosen
                // donations survive the refresh.
                for (Donation donation : draftDonations) {
                  copiedDonations.add(donation.deepCopy());
                }

                ListingDraft newDraft = ListingDraft
                    .fromJson(realm, type, ServiceManager.getData(r));

                // Restore donations from old draft
                if (newDraft != null && !copiedDonations.isEmpty()) {
                  // Restored only when the old draft had at least one donation. With none, the
                  // server's donations stay.
                  newDraft.getDraftContent().getDonations().clear();
                  newDraft.getDraftContent().getDonations().addAll(copiedDonations);
                }

                realm.commitTransaction();
              }
            }
          });
    }
  }

  /**
   * A draft without an id is created by POST, and a draft with an id is updated by PUT. On
   * success, updateId takes the id from the response, so the next save updates instead of creating
   * again.
   */
  public void saveDraft(final ListingDraft draft, final ListingDraft.Callback callback) {
    ValdadexCallback draftCallback = new ValdadexCallback() {
      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject r) {
        if (success) {
          // The draft may have been deleted during the request, so the id is only written to a
          // valid draft.
          if (RealmUtils.isValid(draft)) {
            draft.updateId(ServiceManager.getData(r));
          }
        }
        if (callback != null) {
          callback.onResult(success, httpCode, message, draft);
        }
      }
    };

    if (draft.getId() == null) {
      ServiceManager.getInstance().POST("sell/drafts", draft.asParams(), draftCallback);
    } else {
      ServiceManager.getInstance()
          .PUT("sell/drafts/" + draft.getId(), draft.asParams(), draftCallback);
    }
  }

  public void deleteDraft(final ListingDraft draft, final ListingDraft.Callback callback) {
    // A draft without a server id is only removed locally. The callback still reports failure with
    // 404 and a generic message, and gets a null draft when none was passed.
    if (draft == null || draft.getId() == null) {
      RealmExtKt.safeExecuteTransaction(realm -> {
        if (RealmUtils.isValid(draft)) {
          draft.deleteFromRealm();
        }
        return null;
      });
      if (callback != null) {
        callback.onResult(false, 404, CoreManager.getString(R.string.misc_oups_sorry), draft);
      }
      return;
    }
    ServiceManager.getInstance().DELETE("sell/drafts/" + draft.getId(), null, new ValdadexCallback() {
      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject r) {
        // A 404 means the server no longer has the draft, so the local copy is removed too. The
        // callback still sees success false in that case.
        if (success || httpCode == 404) {
          RealmExtKt.safeExecuteTransaction(realm -> {
            if (RealmUtils.isValid(draft)) {
              draft.deleteFromRealm();
            }
            return null;
          });
        }
        if (callback != null) {
          callback.onResult(success, httpCode, message, draft);
        }
      }
    });
  }

  /**
   * Removes only the local template row, the first one with a matching id. A null or blank id is
   * ignored.
   */
  public void deleteListingTemplate(final String templateId) {
    if (StringHelper.isNull(templateId)) {
      return;
    }
    RealmExtKt.safeExecuteTransaction(realm -> {

      ListingTemplate listingTemplate = RealmManager.uiRealm().where(ListingTemplate.class)
          .equalTo("templateId", templateId).findFirst();
      if (RealmUtils.isValid(listingTemplate)) {
        listingTemplate.deleteFromRealm();
      }
      return null;
    });
  }

  public void createDraftFromTemplate(ListingTemplate listingTemplate,
      final ListingDraft.Callback callback) {
    // Tagged before the request, so a start is counted even when creating the draft fails.
    AnalyticsManager.INSTANCE.tagAdStarted(AnalyticsManager.AdSource.Template);
    ServiceManager.getInstance()
        .POST("sell/drafts/from-template", APIParams.make("template", listingTemplate.getTemplateId()),
            new ValdadexCallback() {
              @Override
              public void onResult(boolean success, int httpCode, String serverCode, String message,
                  GsonObject json) {
                ListingDraft draft = null;
                if (success) {
                  Realm uiRealm = RealmManager.uiRealm();
                  uiRealm.beginTransaction();
                  draft = ListingDraft.fromJson(uiRealm, ServiceManager.getData(json));
                  uiRealm.commitTransaction();
                }
                if (callback != null) {
                  callback.onResult(success, httpCode, message, draft);
                }
              }
            });
  }

  public void createDraftFromListing(ItemListing item, final ListingDraft.ReuseType requestType,
      final ListingDraft.Callback callback) {
    // A null item or a "similar" request for a shop item is rejected locally with http code 0 and
    // a null draft, and no request is sent.
    if (item == null) {
      if (callback != null) {
        callback.onResult(false, 0, CoreManager.getString(R.string.report_no_item), null);
      }
      return;
    } else if (requestType == ListingDraft.ReuseType.similar && item.isShopItem()) {
      if (callback != null) {
        callback.onResult(false, 0, CoreManager.getString(R.string.selling_cell_sell_similar_shop_error), null);
      }
      return;
    }
    ServiceManager.getInstance()
        .POST("sell/drafts/from-item-to-" + requestType.toString(),
            APIParams.make("itemId", item.getId()), new ValdadexCallback() {
              @Override
              public void onResult(boolean success, int httpCode, String serverCode, String message,
                  GsonObject json) {
                ListingDraft draft = null;
                if (success) {

                  Realm realm = RealmManager.uiRealm();
                  realm.beginTransaction();
                  GsonObject data = ServiceManager.getData(json);
                  draft = ListingDraft.fromJson(realm, requestType, data);
                  // Every reuse type except change drops the link to the source item, so only
                  // change drafts stay tied to the listing they came from.
                  if (draft != null && requestType != ListingDraft.ReuseType.change) {
                    draft.clearLinkedItem();
                  }
                  if (draft != null && requestType != ListingDraft.ReuseType.change) {
                    draft.clearLinkedItem();
                  }
                  realm.commitTransaction();
                }
                if (callback != null) {
                  callback.onResult(success, httpCode, message, draft);
                }
              }
            });
  }

  public void validatePromoCode(String code, ProductCategory category,
      final DraftCampaign.Callback callback) {

    // A null or blank code is rejected without a request.
    if (StringHelper.isNull(code)) {
      if (callback != null) {
        callback.onResult(false, CoreManager.getString(R.string.make_listing_extras_promo_error), null);
      }
      return;
    }
    APIParams params = new APIParams().with("code", code);
    if (category != null) {
      params.with("category", category.getId());
    }

    ServiceManager.getInstance().POST("sell/campaign-code/verify", params, new ValdadexCallback() {

      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject json) {
        // Validity is decided by the server code being exactly "Success", not by the success flag.
        if (serverCode.equals("Success")) {
          GsonObject data = ServiceManager.getData(json);

          Realm uiRealm = RealmManager.uiRealm();
          RealmExtKt.safeExecuteTransaction(realm -> {
            DraftCampaign.fromJson(realm, code, data);
            return null;
          });

          // After storing, the campaign is looked up again by the numeric id in the response. If
          // no row matches, the generic promo error is reported instead of success.
          JsonObject success_data = json.getBaseObject().getAsJsonObject("data");
          JsonPrimitive campaignId_object = success_data.getAsJsonPrimitive("id");
          int campaignId = campaignId_object.getAsInt();
          DraftCampaign campaign = uiRealm.where(DraftCampaign.class)
              .equalTo("campaignId", campaignId).findFirst();

          if (callback != null) {
            if (campaign == null) {
              callback.onResult(false, CoreManager.getString(R.string.make_listing_extras_promo_error), null);
            } else {
              callback.onResult(success, message, campaign);
            }
          }
        } else {
          if (callback != null) {
            int errorId;
            // Maps the server code to a message: "UserNotAllowedOnCampaign" gets the not-allowed
            // text, and every other code gets the invalid-code text.
            if (serverCode.equals("UserNotAllowedOnCampaign")) {
              errorId = R.string.make_listing_extras_promo_error_not_allowed;
            } else {
              errorId = R.string.make_listing_extras_promo_error_invalid;
            }
            callback.onResult(false, CoreManager.getString(errorId), null);
          }
        }
      }
    });
  }

  /**
   * Only posts the text. The item is not changed locally and is passed back as given.
   */
  public void postAdditonalDescription(final ItemListing item, String text,
      final ItemListing.Callback callback) {
    if (item == null) {
      if (callback != null) {
        callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
      }
      return;
    }
    ServiceManager.getInstance()
        .POST("sell/active/" + item.getId() + "/additional-descriptions", new APIParams("text", text),
            new ValdadexCallback() {
              @Override
              public void onResult(boolean success, int httpCode, String serverCode, String message,
                  GsonObject json) {
                if (callback != null) {
                  callback.onResult(success, httpCode, message, item);
                }
              }
            });
  }

  /**
   * A null item is rejected with http code 0. On success the local listing is updated through
   * withdrawAuction inside a transaction, so the change is written.
   */
  public void withdrawItemListing(final ItemListing item, final ItemListing.Callback callback) {
    if (item == null) {
      if (callback != null) {
        callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
      }
      return;
    }
    ServiceManager.getInstance()
        .POST("sell/active/" + item.getId() + "/withdraw", null, new ValdadexCallback() {
          @Override
          public void onResult(boolean success, int httpCode, String serverCode, String message,
              GsonObject json) {
            if (success) {
              RealmExtKt.safeExecuteTransaction(realm -> {
                item.withdrawAuction();
                return null;
              });
            }
            if (callback != null) {
              callback.onResult(success, httpCode, message, item);
            }
          }
        });
  }

  /**
   * Returns the request's Call so the caller can track or cancel it. On success, the stored
   * regions are replaced with the response list. On failure, the old regions are kept.
   */
  public Call fetchRegions() {
    return ServiceManager.getInstance().GET("sell/regions", null, new ValdadexCallback() {
      @Override
      public void onResult(boolean success, int httpCode, String serverCode, String message,
          GsonObject json) {
        if (success) {
          RealmExtKt.safeExecuteTransaction(realm -> {
            realm.delete(Region.class);
            GsonArray data = ServiceManager.getDataArray(json);
            for (int idx = 0; idx < data.size(); idx++) {
              Region.fromJson(realm, data.optJSONObject(idx));
            }
            return null;
          });
        } else {
          RLog.e("Failed to get Regions");
        }
        RLog.d("Got Regions");
      }
    });
  }
}
