/*
 * Holds the views of the dialog_progress layout, a GIF animation view and a message text view; the
 * constructor stores views resolved by the subclass, and inflate builds the layout detached from
 * any parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import pl.droidsonroids.gif.GifImageView;

public abstract class GifLoadingBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull
  public final GifImageView imageAnimation;

  @NonNull
  public final TextView txtMessage;

  static {
      DEFAULT_VALUE = 0;
  }

  public GifLoadingBinding(Object bindings, View root, int index0, pl.droidsonroids.gif.GifImageView imageAnimation
      , android.widget.TextView txtMessage
) {
      super(bindings, root, index0);
      this.imageAnimation= imageAnimation;
      this.txtMessage= txtMessage;
    }

  public static GifLoadingBinding inflate(android.view.LayoutInflater inflater) {
      return ViewDataBinding.inflateInternal(inflater, com.obbevel.taponphone.R.layout.dialog_progress, null, false, null);
  }
}
