/*
 * Shows a paged list of open or settled transactions, chosen by an ActionEvent in the launch
 * intent. The adapter drives loading: each onLoadMore calls fetchTransactions, which launches a
 * coroutine in the view model's scope. That coroutine uses a request built from the adapter's page
 * id and the chosen request type. Clicking a row records its position and opens the details screen
 * with that transaction. A Transaction that comes back as result data replaces the row at that
 * position. requestType, position and adapter are the state these paths share.
 */
package com.obbevel.taponphone.ui.transactions;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.taponphone.R;
import com.obbevel.taponphone.ui.details.TxDetailsActivity;
import app.databinding.TransactionsBinding;
import java.io.Serializable;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import app.model.ActionEvent;
import app.model.Transaction;
import app.paging.PagedAdapter;
import app.paging.TransactionPagedAdapter;
import app.payment.request.ListTxRequest;
import app.transactions.ApiCallback;
import transactionsscreen.BaseActivity;
import app.transactions.TransactionsFetchCoroutine;
import app.support.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TransactionsActivity extends BaseActivity {

  /**
   * Resolved on the first getValue through this activity's store and default factory, then reused.
   */
  private final Lazy viewModelDelegate;

  @Override
  public int getLayoutId() {
    return R.layout.activity_transactions;
  }

  @Override
  public TransactionsViewModel getViewModel() {
    return (TransactionsViewModel) viewModelDelegate.getValue();
  }

  /**
   * 1 asks for open transactions and 2 for settled ones. It stays 1 when the intent carries no
   * matching ActionEvent.
   */
  private int requestType = 1;
  /**
   * -1 until a row is clicked; after that, the index of the last row clicked.
   */
  private int position = -1;
  /**
   * Set in onCreate; getAdapter returns null before then.
   */
  public TransactionPagedAdapter adapter;

  public TransactionsActivity() {
    TransactionsFactoryProvider factoryProducer = new TransactionsFactoryProvider(this);
    viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(TransactionsViewModel.class), new TransactionsStoreProvider(this), factoryProducer);
  }

  @Override
  public void onActivityResult(int requestCode, ActivityResult result) {
    super.onActivityResult(requestCode, result);
    AppUtils.INSTANCE.handleActivityResult(this, result, new Function1<Object, Unit>() {
      @Override
      public Unit invoke(Object appData) {
        // A list recreated while the details were open (position back at -1) is fetched anew from
        // the server, so it has no clicked row to replace.
        if (appData instanceof Transaction && position > -1) {
          getAdapter().replaceElement(position, ((Transaction) appData));
        }
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((TransactionsBinding) getBinding()).setViewmodel(getViewModel());
    var toolbarLayout = ((TransactionsBinding) getBinding()).buttonBack;
    bindBackButton(toolbarLayout);

    // get data
    AppUtils.INSTANCE.forEachAppData(this, getIntent(), new Function1<Object, Unit>() {
      @Override
      public Unit invoke(Object appData) {
        if (appData instanceof ActionEvent) {

          // Any other action reaches default, which keeps requestType at 1 and leaves the layout's
          // own title.
          switch (((ActionEvent) appData).getAction()) {
            case TXN_REQUEST_OPEN:
              requestType = 1;
              ((TransactionsBinding) getBinding()).textTitle.setText("Open Transactions");
              break;
            case TXN_REQUEST_SETTLED:
              requestType = 2;
              ((TransactionsBinding) getBinding()).textTitle.setText("Transaction History");
              break;
            default:
              break;
          }
        }
        return Unit.INSTANCE;
      }
    });

    RecyclerView recyclerView = ((TransactionsBinding) getBinding()).recyclerView;
    adapter = new TransactionPagedAdapter(this, recyclerView, null, new PagedAdapter.PagedListener() {

      @Override
      public void onLoadMore() {
        // fetchTransactions is static and takes the activity as an argument, so the listener
        // passes the outer instance explicitly.
        fetchTransactions(TransactionsActivity.this);
      }

      @Override
      public void onItemClick(PagedAdapter.PagedItem item, int position) {
        Transaction transaction = (Transaction) item;
        // Stored before the details screen opens, so onActivityResult knows which row to replace.
        TransactionsActivity.this.position = position;
        AppUtils.INSTANCE.startActivityWithData(TransactionsActivity.this, TxDetailsActivity.class, CollectionsKt.mutableListOf(new Serializable[]{transaction}), 0, false,
                false, false, it -> it);
      }
    }, 4);
    // Called after requestType is set from the intent, so any fetch it starts uses the chosen list
    // type.
    adapter.refresh();
  }

  public static final void fetchTransactions(TransactionsActivity activity) {
    TransactionsViewModel viewModel = activity.getViewModel();
    // Read when the call is made, so each page uses the list type current at that moment.
    int requestType = activity.requestType;
    // The page id comes from the adapter, so the paging position is tracked there, not in this
    // activity.
    ListTxRequest listTxRequest = new ListTxRequest(activity.getAdapter().getPageId(), 0, 0, 0, 14);
    ApiCallback apiListener = new ApiCallback(activity);
    // Launched in viewModelScope, so the fetch continues across configuration changes and is
    // cancelled when the view model is cleared.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransactionsFetchCoroutine(viewModel, activity, requestType, listTxRequest, apiListener, null));
  }

  public final TransactionPagedAdapter getAdapter() {
    return adapter;
  }
}
