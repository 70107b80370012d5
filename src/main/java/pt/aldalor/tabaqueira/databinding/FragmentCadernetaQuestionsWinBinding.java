/*
 * Gives typed fields for the four required views of the fragment_caderneta_questions_win layout,
 * whose root is a LinearLayout. bind checks each id in turn and builds the holder only after all
 * four are found. A returned binding therefore never has a null field, and a missing view surfaces
 * as a NullPointerException naming its id.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class FragmentCadernetaQuestionsWinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout id is bookName in camelCase, unlike the underscored ids around it, and the field
   * name matches it.
   */
  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView confereLabel;

  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final TextView umcromoLabel;

  private FragmentCadernetaQuestionsWinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookName, @NonNull TextView confereLabel,
      @NonNull LinearLayout cromoContainer, @NonNull TextView umcromoLabel) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.confereLabel = confereLabel;
    this.cromoContainer = cromoContainer;
    this.umcromoLabel = umcromoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaQuestionsWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaQuestionsWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToRoot false the returned view is the
    // LinearLayout root itself.
    View root = inflater.inflate(R.layout.fragment_caderneta_questions_win, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaQuestionsWinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run bookName, confere_label, cromo_container, umcromo_label. With the last two
      // missing, the message reports cromo_container.
      id = R.id.bookName;
      TextView bookName = rootView.findViewById(id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.confere_label;
      TextView confereLabel = rootView.findViewById(id);
      if (confereLabel == null) {
        break missingId;
      }

      id = R.id.cromo_container;
      LinearLayout cromoContainer = rootView.findViewById(id);
      if (cromoContainer == null) {
        break missingId;
      }

      id = R.id.umcromo_label;
      TextView umcromoLabel = rootView.findViewById(id);
      if (umcromoLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCadernetaQuestionsWinBinding((LinearLayout) rootView, bookName,
          confereLabel, cromoContainer, umcromoLabel);
    }
    // id still holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
