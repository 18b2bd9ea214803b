package com.valdadex.valdadex.screens.home

/** A campaign code from a link or a finished login: selling starts with the code applied. */
internal fun HomeActivity.redeemPromoCode(promoCode: String, source: String) =
    promoHelper.redeem(this, promoCode, source)
