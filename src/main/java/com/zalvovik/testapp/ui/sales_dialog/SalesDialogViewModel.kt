/*
 * Gives a sales dialog the billing products, review data and purchase results as LiveData.
 * products is whatever billingRepository.products held at construction, and purchaseResults starts
 * with no value. reviewData wraps the use case's Result flow in ReviewDataFlow, whose collector
 * forwards only results that carry data, so downstream sees plain ReviewData values.
 */
package com.zalvovik.testapp.ui.sales_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import billing.BillingRepository
import billing.Product
import com.zaldenix.knowfastapp.core.models.config.ReviewData
import core.DataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger
import resource.ErrorResource
import app.result.Result
import app.result.dataOrNull
import usecase.GetReviewDataUseCase

class SalesDialogViewModel constructor(
    dataRepository: DataRepository,
    private val billingRepository: BillingRepository,
    getReviewDataUseCase: GetReviewDataUseCase,
) :
    ViewModel() {

    val products: MutableLiveData<List<Product>>

    val reviewData: LiveData<ReviewData>

    val purchaseResults: MutableLiveData<ErrorResource<Product>>

    init {
        products = billingRepository.products
        // asLiveData starts collecting when reviewData gains an active observer, not at
        // construction.
        reviewData = ReviewDataFlow(getReviewDataUseCase(Unit)).asLiveData()
        purchaseResults = MutableLiveData()
        Logger.log("Initialized")
    }

    class ReviewDataFlow(private val source: Flow<Result<ReviewData>>) :
        Flow<ReviewData> {
        /**
         * Collection simply delegates to the source through the filtering collector, so it
         * completes or fails exactly when the source does.
         */
        override suspend fun collect(collector: FlowCollector<ReviewData>) {
            return source.collect(
                NotNullReviewCollector(
                    collector
                )
            )
        }

        class NotNullReviewCollector(private val collector: FlowCollector<ReviewData>) :
            FlowCollector<Result<ReviewData>> {
            override suspend fun emit(value: Result<ReviewData>) {
                // Results whose dataOrNull is null are dropped rather than emitted, so the
                // LiveData keeps its previous value in that case.
                value.dataOrNull()?.let { collector.emit(it) }
            }

        }

    }
}
