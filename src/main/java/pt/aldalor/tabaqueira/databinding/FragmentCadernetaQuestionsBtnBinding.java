/*
 * Binds the two views of the fragment_caderneta_questions_btn layout, a Button and a ProgressBar
 * under a LinearLayout root. The binding is built only after bind has checked that both views
 * exist.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class FragmentCadernetaQuestionsBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answrbtn;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentCadernetaQuestionsBtnBinding(@NonNull LinearLayout rootView,
      @NonNull Button answrbtn, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.answrbtn = answrbtn;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaQuestionsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaQuestionsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params. The returned view
    // stays the LinearLayout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_caderneta_questions_btn, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaQuestionsBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // answrbtn is checked first, so when both views are missing the error names answrbtn.
      id = R.id.answrbtn;
      Button answrbtn = rootView.findViewById(id);
      if (answrbtn == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentCadernetaQuestionsBtnBinding((LinearLayout) rootView, answrbtn,
          progressBar);
    }
    // Only reached after a failed lookup, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
