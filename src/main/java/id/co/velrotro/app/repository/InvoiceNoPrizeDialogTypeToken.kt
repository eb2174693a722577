package id.co.velrotro.app.repository

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for invoice numbers.
 * */
class InvoiceNoPrizeDialogTypeToken : TypeToken<ArrayList<String>>()
