/*
 * Stores search terms per history type in Realm and serves them back as autocomplete suggestions.
 * getOrCreateSearchForTerm records a term once per type, matching case-insensitively, and stamps
 * lastModified. getDefaultSuggestions reads the history on the UI realm, newest first, optionally
 * keeps only entries containing the typed text, and caps the result count.
 */
package com.valdadex.valdadex.models.search;

import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteItem;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.unmanaged.AutoComplete;
import com.valdadex.valdadex.util.Utils;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.com_valdadex_tradera_models_search_LocalSearchHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalSearchHistory extends RealmObject
        implements com_valdadex_tradera_models_search_LocalSearchHistoryRealmProxyInterface {
    private String term;
    private String historyType;
    private int         searchCount;
    private Date        lastModified;

    public LocalSearchHistory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Private, so outside code reaches stored terms only through getDefaultSuggestions.
     */
    private String getTerm() {
        return realmGet$term();
    }

    public static void getOrCreateSearchForTerm(String searchTerm, AutoCompleteItem.Type itemType) {
        // Nothing is written when StringHelper.isNull reports the term.
        if (StringHelper.isNull(searchTerm)) {
            return;
        }

        RealmExtKt.safeExecuteTransaction(realm -> {
            LocalSearchHistory search = null;
            // All entries of the type are loaded and compared in Java so the match ignores case.
            RealmResults<LocalSearchHistory> results = realm.where(LocalSearchHistory.class).equalTo("historyType", itemType.name()).findAll();
            if (!results.isEmpty()) {
                for (LocalSearchHistory localSearchHistory : results) {
                    if (localSearchHistory.getTerm().equalsIgnoreCase(searchTerm)) {
                        // The first case-insensitive match is kept, with its stored text replaced
                        // by the new spelling and its timestamp refreshed; later matches are
                        // deleted. With "Lamp" and "LAMP" stored, recording "lamp" leaves one
                        // entry, "lamp", with the current date.
                        if (search == null) {
                            search = localSearchHistory;
                            search.realmSet$term(searchTerm);
                            search.realmSet$lastModified(new Date());
                        } else {
                            localSearchHistory.deleteFromRealm();
                        }
                    }
                }
            }
            // With no match, a new entry is created. lastModified is always set because
            // getDefaultSuggestions sorts on it.
            if (search == null) {
                search = realm.createObject(LocalSearchHistory.class);
                search.realmSet$historyType(itemType.name());
                search.realmSet$term(searchTerm);
                search.realmSet$lastModified(new Date());
            }
            return null;
        });
    }



    public static List<AutoComplete> getDefaultSuggestions(String searchTerm, AutoCompleteItem.Type itemType) {
        List<AutoComplete> suggestions = new ArrayList<>();
        // Reads on the UI realm, sorted by lastModified descending, so the most recently searched
        // terms come first.
        RealmResults<LocalSearchHistory> results = RealmManager.uiRealm().where(LocalSearchHistory.class)
                .equalTo("historyType", itemType.name())
                .sort("lastModified", Sort.DESCENDING)
                .findAll();
        List<LocalSearchHistory> filteredList = new ArrayList<>();
        boolean filterResults = StringHelper.notNull(searchTerm);
        if (filterResults) {
            for(LocalSearchHistory historyItem : results) {
                // Pattern.quote makes characters such as "+" or "." match literally, so the check
                // is a case-insensitive substring test: "ps" matches "iPhone Case" and "PS4".
                Pattern pattern = Pattern.compile(Pattern.quote(searchTerm), Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(historyItem.getTerm());
                if(matcher.find()) {
                    filteredList.add(historyItem);
                }
            }
        }
        else {
            filteredList.addAll(results);
        }
        // Ten suggestions when Utils.isEmpty reports the term, otherwise two. With "la" typed and
        // five matching entries, only the two newest are returned.
        int itemCount = Utils.isEmpty(searchTerm) ? 10 : 2;
        int listSize = Math.min(itemCount, filteredList.size());

        for(int i = 0; i < listSize; i++) {
            LocalSearchHistory historyItem = filteredList.get(i);
            // Skips null entries, which still count toward listSize, so fewer than listSize
            // suggestions can come back.
            if (historyItem != null) {
                suggestions.add(new AutoComplete(historyItem.getTerm(), true));
            }
        }

        return suggestions;
    }

    @Override
    public String realmGet$historyType() {
        return historyType;
    }

    @Override
    public Date realmGet$lastModified() {
        return lastModified;
    }

    @Override
    public int realmGet$searchCount() {
        return searchCount;
    }

    @Override
    public String realmGet$term() {
        return term;
    }

    @Override
    public void realmSet$historyType(String historyType) {
        this.historyType = historyType;
    }

    @Override
    public void realmSet$lastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void realmSet$searchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    @Override
    public void realmSet$term(String term) {
        this.term = term;
    }
}
