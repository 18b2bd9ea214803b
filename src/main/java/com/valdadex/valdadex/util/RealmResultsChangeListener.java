package com.valdadex.valdadex.util;

import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;

/**
 * Use to force generic type for listener consistency
 */
public interface RealmResultsChangeListener<T extends RealmModel> extends RealmChangeListener<RealmResults<T>> {
}
