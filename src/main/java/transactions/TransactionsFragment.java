/*
 * Shows a paged, searchable list of transactions in a RecyclerView, loaded from the TRANSACTIONS
 * endpoint. One shared TransactionsRequest carries the page, page size, search reference and date
 * range. Scrolling to the end of a full page bumps the page and loads more, while a search or a
 * date filter returned through onActivityResult first resets the request and the list. Each load
 * appends a loading placeholder in onRequestStarted, and the answer handlers remove it before
 * appending results or showing an error; isLoading and isDataLoaded gate further paging.
 */
package transactions;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevel.lorvoro.LorvoRoTransactionsActivity;

import app.lorvoro.ui.AppLayouts;
import app.lorvoro.ui.AppStrings;
import app.lorvoro.ui.PaymentBaseActivity;
import app.callbacks.ClickHandler;
import app.transaction.ui.TransactionAdapter;
import app.response.TransactionListResponse;
import app.lorvoro.LorvoRoManager;
import api.ApiClient;
import api.ApiError;
import api.Endpoint;
import app.binding.TransactionsBinding;
import handlers.ActionHandler;
import lorvoro.ui.IntentFactory;
import lorvoro.ui.LorvoRoDialog;
import lorvoro.ui.ViewUtils;
import config.LocaleHelper;
import request.TransactionsRequest;
import app.lorvoro.model.LorvoRoPrintResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransactionsFragment extends Fragment implements ApiClient.ApiListener
{
    public static final int initialPage = 0;

    /**
     * Same list object the adapter renders; while a request runs its last entry is a placeholder
     * with isLoading set.
     */
    private List<LorvoRoPrintResult> lorvoroTransactions = new ArrayList<>();
    /**
     * True from request start until an answer arrives, so scrolling cannot start a second page
     * load meanwhile.
     */
    public boolean isLoading = false;
    /**
     * Set once the server answers with an error, which stops paging until resetTransactions clears
     * it.
     */
    public boolean isDataLoaded = false;

    private LorvoRoManager lorvoroPresenter;
    private TransactionAdapter transactionsAdapter;
    /**
     * Shared by paging, search and date filtering; each load sends whatever state it holds at that
     * moment.
     */
    public TransactionsRequest transactionsRequest = new TransactionsRequest();
    private TransactionsListener listener;
    // The listener of the latest request; only its answers reach the list.
    private ApiClient.ApiListener currentRequest;

    private TransactionsBinding binding;

    public interface TransactionsListener
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // binding
        binding = DataBindingUtil.inflate(inflater, AppLayouts.qp_fragment_transactions, container, false, null);

        // Check for SDK Version up to Lollipop MR1 and the "si" Locale
        Context context = getContext();
        View view = binding.imgError.getRootView();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && LocaleHelper.from(context).lang.equals("si"))
            ViewUtils.setFontRecursive(context, view.getRootView());

        lorvoroPresenter = LorvoRoManager.create(getContext(), new ApiClient(this));
        // The adapter gets the live list, so changes to lorvoroTransactions appear after
        // notifyAdapter without handing it new data.
        transactionsAdapter = new TransactionAdapter(getContext(), lorvoroTransactions, new ActionHandler(this));

        // Setup Adapters and Listeners
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) binding.rcView.getLayoutManager();
        binding.rcView.setItemAnimator(new DefaultItemAnimator());
        binding.rcView.setAdapter(transactionsAdapter);
        binding.rcView.setHasFixedSize(true);
        binding.rcView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                if (!isLoading && !isDataLoaded)
                {
                    // A count that is not a multiple of 10, the page size, means the last page
                    // came back short, so no further page is requested; for example 25 items stops
                    // here, 20 goes on.
                    if (mLayoutManager.getItemCount() % 10 != 0) return;

                    // Loads the next page only once the last row is visible; pageId is raised
                    // before the load so the request asks for the following page.
                    if ((mLayoutManager.findLastVisibleItemPosition()) == mLayoutManager.getItemCount() - 1)
                    {
                        transactionsRequest.pageId++;
                        loadTransactions();
                    }
                }
            }
        });
        binding.edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        binding.imgSearch.setOnClickListener(new ClickHandler(this));
        // Load Initial Transactions
        resetTransactions();
        loadTransactions();

        return binding.getRoot();
    }

    @Override
    public void onPaymentFailed(int requestCode, int statusCode, Map<String, String> optHeaders, String body)
    {
        isLoading = false;
        // Drops the placeholder appended in onRequestStarted, which must have run for this
        // request.
        lorvoroTransactions.remove(lorvoroTransactions.size() - 1);
        notifyAdapter();
        if (ApiClient.isError(statusCode, optHeaders))
        {
            // Any server error ends paging for the current list.
            isDataLoaded = true;
            int errorCode = ApiClient.parseErrorCode(statusCode, optHeaders);
            // For error code 90100 no dialog is shown; the error layout replaces the list only
            // when nothing is left after the placeholder is removed.
            if (errorCode == 90100)
            {
                if (lorvoroTransactions.size() <= 0)
                {
                    binding.rcView.setVisibility(View.GONE);
                    binding.errorLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Requires the listener to be an ActionHandler whose target is a
            // LorvoRoTransactionsActivity, or the casts throw.
            PaymentBaseActivity activity = (LorvoRoTransactionsActivity) ((ActionHandler) listener).target;
            if (ApiClient.isError(statusCode, optHeaders))
            {
                LorvoRoDialog dialog = new LorvoRoDialog();
                ApiError error = ApiError.create(activity, statusCode, optHeaders);
                dialog.present(activity, error.code, LorvoRoDialog.DIALOG_ERROR, error.title, error.message, activity);
            }
            return;
        }
        // Reached only when the status is not an error; the page's items are appended after the
        // placeholder's removal, so pages stay in request order.
        if (ApiClient.isSuccess(Endpoint.TRANSACTIONS, requestCode, statusCode))
        {
            TransactionListResponse transactions = ApiClient.fromJson(body, TransactionListResponse.class);
            lorvoroTransactions.addAll(transactions.arr);
            notifyAdapter();
        }
    }

    @Override
    public void onRequestStarted(int requestCode)
    {
        isLoading = true;
        // A new load hides any error view from an earlier failure and shows the list again.
        binding.rcView.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.imgError.setVisibility(View.GONE);

        LorvoRoPrintResult qpTransaction = new LorvoRoPrintResult();
        qpTransaction.isLoading = true;
        // Inserting at size appends, so the placeholder is always the final row.
        lorvoroTransactions.add(lorvoroTransactions.size(), qpTransaction);
        notifyAdapter();
        // Posted after notifyAdapter's own post on the same view, so the scroll runs after the
        // adapter has learned of the placeholder.
        binding.rcView.post(new ScrollToLastRunnable(this));
    }

    @Override
    public void onError(int requestCode, Exception e)
    {
        isLoading = false;
        // Removes the placeholder; if that leaves the list empty, the connectivity message takes
        // its place.
        lorvoroTransactions.remove(lorvoroTransactions.size() - 1);
        notifyAdapter();
        if (lorvoroTransactions.size() <= 0)
        {
            binding.rcView.setVisibility(View.GONE);
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.imgError.setVisibility(View.VISIBLE);
            binding.txtError.setText(getString(AppStrings.check_internet_again_later));
        }
    }

    /**
     * Returns the live list itself, so callers see and can change the fragment's data.
     */
    public static List getTransactions(TransactionsFragment fragment)
    {
        return fragment.lorvoroTransactions;
    }

    public static TransactionsBinding getBinding(TransactionsFragment fragment)
    {
        return fragment.binding;
    }

    public static TransactionAdapter getAdapter(TransactionsFragment fragment)
    {
        return fragment.transactionsAdapter;
    }

    public final void loadTransactions()
    {
        // Each request answers through its own listener, so the answer to a request that a search
        // or filter has since replaced is dropped instead of landing in the new list.
        currentRequest = new ApiClient.ApiListener()
        {
            @Override
            public void onRequestStarted(int pid)
            {
                // The start is forwarded without the currentRequest check that guards the two
                // answer callbacks.
                TransactionsFragment.this.onRequestStarted(pid);
            }

            @Override
            public void onPaymentFailed(int pid, int statusCode, Map<String, String> headers, String body)
            {
                if (currentRequest == this) TransactionsFragment.this.onPaymentFailed(pid, statusCode, headers, body);
            }

            @Override
            public void onError(int pid, Exception e)
            {
                if (currentRequest == this) TransactionsFragment.this.onError(pid, e);
            }
        };
        // A fresh client bound to the new listener is built for every load, replacing the
        // presenter made in onCreateView.
        lorvoroPresenter = LorvoRoManager.create(getContext(), new ApiClient(currentRequest));
        lorvoroPresenter.getConnector().send(Endpoint.TRANSACTIONS, transactionsRequest);
    }

    public final void notifyAdapter()
    {
        // Posting defers the refresh to the RecyclerView's queue, so each change schedules a full
        // refresh instead of running one now.
        binding.rcView.post(new Runnable()
        {
            @Override
            public void run()
            {
                transactionsAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setListener(TransactionsListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        IntentFactory.checkResult(getActivity(), resultCode);
        // A null result means no filter was returned, and the current list is left untouched.
        TransactionsRequest tr = IntentFactory.fromIntent(TransactionsRequest.class, data);
        if (tr != null)
        {
            String fromDate = tr.stDate;
            String toDate = tr.enDate;
            // Reset wipes page, search and dates on the shared request, so the returned dates are
            // applied only after it.
            resetTransactions();
            // Emptied to match the txnrrn that the reset set to null.
            binding.edtSearch.setText(null);
            transactionsRequest.stDate = fromDate;
            transactionsRequest.enDate = toDate;
            loadTransactions();
        }
    }

    public final void onSearch()
    {
        binding.edtSearch.clearFocus();
        // Resetting also clears any date filter, so a search runs over all dates from page 0.
        resetTransactions();
        String txnRrn = binding.edtSearch.getText().toString();
        // Blank text becomes null, which sends no reference filter; for example "" searches for
        // everything.
        transactionsRequest.txnrrn = !ViewUtils.isNotEmpty(txnRrn) ? null : txnRrn;
        loadTransactions();
    }

    public final void resetTransactions()
    {
        transactionsRequest.pageId = initialPage;
        // Must stay in step with the multiple-of-10 check in the scroll listener that decides
        // whether more pages exist.
        transactionsRequest.pageSize = 10;
        transactionsRequest.txnrrn = null;
        transactionsRequest.stDate = null;
        transactionsRequest.enDate = null;
        isLoading = false;
        isDataLoaded = false;
        // Clearing the shared list empties the adapter's data too; the posted refresh then redraws
        // it empty.
        lorvoroTransactions.clear();
        notifyAdapter();
    }
}
