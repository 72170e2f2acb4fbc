package util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Display helpers for amounts, currency types and transaction statuses, bound into the layouts as
 * `consts` and called from the screens.
 */
object CurrencyFormatter {
    /**
     * US symbols keep comma and dot as separators whatever the device locale; all callers share
     * one instance, hence the lock in format.
     */
    private val amountFormat = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.US))

    /** An amount with thousands separators and two decimals, e.g. 1200.0 gives "1,200.00". */
    fun format(amount: Double): String = synchronized(amountFormat) { amountFormat.format(amount) }

    fun formatAmount(amount: Double): String = format(amount)

    fun displayAmount(amount: Double): String = format(amount)

    /** Currency type 1 is the rupee (LKR), the only currency the terminal takes; others are ISO 4217 numbers (144 = LKR). */
    fun getCurrencyCode(currencyType: Int): String = if (currencyType == 1) "LKR" else java.util.Currency.getAvailableCurrencies().firstOrNull { it.numericCode == currencyType }?.currencyCode ?: currencyType.toString()

    fun formatCurrency(currencyType: Int): String = getCurrencyCode(currencyType)

    fun getCurrency(currencyType: Int): String = getCurrencyCode(currencyType)

    fun getCurrencyText(currencyType: Int): String = getCurrencyCode(currencyType)

    /** 1 approved (open), 2 settled, 11 voided, 12 reversed; the layouts colour 11 and 12 red. */
    fun getStatus(status: Int): String = when (status) {
        // Any code not listed, zero and negatives included, shows as "Declined".
        1 -> "Approved"
        2 -> "Settled"
        11 -> "Voided"
        12 -> "Reversed"
        else -> "Declined"
    }

    fun getTransactionStatus(status: Int): String = getStatus(status)

    /**
     * A new formatter on each call, because SimpleDateFormat is not safe to share between threads.
     */
    fun getCurrentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
}
