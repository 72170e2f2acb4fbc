package data.repository.continuations

import app.download.ApiService

/**
 * The card transactions' backend calls (sale, status, lists, void, signature, receipts, settlement).
 */
class TransactionRepository(val api: ApiService)
