/*
 * Binds one invoice history entry onto a prepared insert into history_invoices. The transaction
 * date is turned into a timestamp through the owning DAO's date converter. The insertion base
 * class takes the SQL from createQuery and calls bind for each item.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EntityHistoryInvoice;

import app.data.converter.DateConverter;
import id.co.velrotro.app.data.database.VelroTroDatabase;

public final class InvoiceInsertAdapter extends EntityInsertionAdapter {
  /**
   * Owning DAO, used here only to reach its date converter.
   */
  public final InvoiceDaoImpl dao;

  public InvoiceInsertAdapter(InvoiceDaoImpl dao, VelroTroDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    // Any item that is not an invoice entity fails this cast.
    EntityHistoryInvoice invoice = (EntityHistoryInvoice) item;
    String value = invoice.getInvoiceNo();
    if(value == null) {
      statement.bindNull(1);
    }
    else {
      statement.bindString(1, value);
    }

    value = invoice.getMerchantArea();
    if(value == null) {
      statement.bindNull(2);
    }
    else {
      statement.bindString(2, value);
    }

    value = invoice.getMerchantName();
    if(value == null) {
      statement.bindNull(3);
    }
    else {
      statement.bindString(3, value);
    }

    // monthly_status and prize_id are bound as integers and have no null case.
    statement.bindLong(4, invoice.getMonthlyStatus());
    statement.bindLong(5, invoice.getPrizeId());
    String total = invoice.getTotal();
    if(total == null) {
      statement.bindNull(6);
    }
    else {
      statement.bindString(6, total);
    }

    this.dao.dateConverter.getClass();
    // A null timestamp from the converter is bound as SQL NULL rather than 0.
    Long transactionDate = DateConverter.toTimestamp(invoice.getTransactionDate());
    if(transactionDate == null) {
      statement.bindNull(7);
    }
    else {
      statement.bindLong(7, transactionDate.longValue());
    }
  }

  @Override
  public final String createQuery() {
    // OR REPLACE makes an insert that clashes with an existing row on a unique key replace that
    // row.
    return "INSERT OR REPLACE INTO `history_invoices` (`invoice_no`,`merchant_area`,`merchant_name`,`monthly_status`,`prize_id`,`total`,`transaction_date`) VALUES (?,?,?,?,?,?,?)";
  }
}
