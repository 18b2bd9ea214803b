/*
 * Statuses that BankIdVerificationDialog reacts to from its view model.
 */
package com.valdadex.valdadex.screens.bidding

enum class BankIdStatus {
    TOKEN_SUCCESS,
    AUTH_SUCCESS,
    AUTH_FAILED
}
