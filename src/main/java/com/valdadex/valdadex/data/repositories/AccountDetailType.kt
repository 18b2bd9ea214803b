/*
 * Names each account detail field with a fixed key string; AccountDataSource.persist takes one of
 * these with a value.
 */
package com.valdadex.valdadex.data.repositories

enum class AccountDetailType(val key: String) {
    FIRST("account_detail_first"),
    LAST("account_detail_last"),
    PHONE("account_detail_phone"),
    TEXT("account_detail_text"),
    EMAIL("account_detail_email"),
    STREET("account_detail_street"),
    CITY("account_detail_city"),
    ZIP("account_detail_zip"),
    COUNTRY("account_detail_country")
}
