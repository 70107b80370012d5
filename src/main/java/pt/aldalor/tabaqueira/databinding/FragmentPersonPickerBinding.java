/*
 * Gives typed references to the views of fragment_person_picker: a RecyclerView card list, two
 * TextViews, a circular progress indicator and six ConstraintLayout guidelines. The inflate
 * overloads build the tree and call bind. bind checks each required id in a fixed order, throws
 * NullPointerException naming the first one not found, and otherwise passes all views to the
 * private constructor. The root has to be a ConstraintLayout.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import pt.aldalor.tabaqueira.R;

public final class FragmentPersonPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout root cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline arrowGuideline1;

  /**
   * Only found here; no adapter or layout manager is attached by the binding.
   */
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  /**
   * The person picker guidelines are required like the others, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline personPickerGuideline1;

  @NonNull
  public final Guideline personPickerGuideline2;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextView textView2;

  /**
   * Only stores the checked references; bind is the only caller of this private constructor.
   */
  private FragmentPersonPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline arrowGuideline1, @NonNull RecyclerView cardList, @NonNull TextView empty,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline personPickerGuideline1, @NonNull Guideline personPickerGuideline2,
      @NonNull CircularProgressIndicator progressBar, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.arrowGuideline1 = arrowGuideline1;
    this.cardList = cardList;
    this.empty = empty;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.personPickerGuideline1 = personPickerGuideline1;
    this.personPickerGuideline2 = personPickerGuideline2;
    this.progressBar = progressBar;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built from the root's layout_ attributes at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root is returned; attaching happens through
    // addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_person_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonPickerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id holding the id that was not found, then execution
    // reaches the throw below.
    missingId: {
      // Several ids, such as arrow_guideline_1, guideline_1 to guideline_3, empty and
      // progress_bar, also appear in other layouts. Because findViewById searches only under this
      // root, each lookup finds this layout's view.
      id = R.id.arrow_guideline_1;
      Guideline arrowGuideline1 = rootView.findViewById(id);
      if (arrowGuideline1 == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = rootView.findViewById(id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline_3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.person_picker_guideline_1;
      Guideline personPickerGuideline1 = rootView.findViewById(id);
      if (personPickerGuideline1 == null) {
        break missingId;
      }

      id = R.id.person_picker_guideline_2;
      Guideline personPickerGuideline2 = rootView.findViewById(id);
      if (personPickerGuideline2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only after all ten child lookups succeed; the root cast throws ClassCastException
      // for a root of another class.
      return new FragmentPersonPickerBinding((ConstraintLayout) rootView, arrowGuideline1, cardList,
          empty, guideline1, guideline2, guideline3, personPickerGuideline1, personPickerGuideline2,
          progressBar, textView2);
    }
    // Example: if progress_bar is found but textView2 is not, the message names textView2, which
    // is the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
