/*
 * Holds the views of a transaction list screen for data binding: a search field and icon, a
 * RecyclerView for the results, and an error block with an image and a text. SearchBinding fills
 * it with views found in the inflated tree. The fields are final and set once.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TransactionsBinding extends ViewDataBinding {

  @NonNull public final EditText edtSearch;
  @NonNull public final LinearLayout errorLayout;
  @NonNull public final ImageView imgError;
  @NonNull public final ImageView imgSearch;
  @NonNull public final RecyclerView rcView;
  @NonNull public final TextView txtError;

  public TransactionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtSearch, LinearLayout errorLayout, ImageView imgError, ImageView imgSearch,
      RecyclerView rcView, TextView txtError) {
    // SearchBinding passes 0 here because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtSearch = edtSearch;
    this.errorLayout = errorLayout;
    this.imgError = imgError;
    this.imgSearch = imgSearch;
    this.rcView = rcView;
    this.txtError = txtError;
  }
}
