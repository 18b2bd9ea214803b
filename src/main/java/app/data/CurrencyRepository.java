package app.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CurrencyRepository {
    Flow getCurrencyExchange(String currency);

    Flow observeCurrencies();

    Object refreshCurrencyRates(String currency, Continuation continuation);

    /**
     * Bit 1 of mask marks currency as omitted, which passes null on. A non-null handler throws
     * UnsupportedOperationException.
     */
    static Flow getCurrencyExchange$default(CurrencyRepository currencyRepository, String currency, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrencyExchange");
        }
        if ((mask & 1) != 0) {
            currency = null;
        }
        return currencyRepository.getCurrencyExchange(currency);
    }
}
