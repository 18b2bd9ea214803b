package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.repositories.PaymentDataSource
import com.valdadex.valdadex.data.repositories.PaymentRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class PaymentModule {
    /**
     * Scoped binding: one PaymentRepository for all PaymentDataSource consumers.
     */
    @Binds
    @Singleton
    abstract fun paymentDataSource(paymentRepository: PaymentRepository): PaymentDataSource
}
