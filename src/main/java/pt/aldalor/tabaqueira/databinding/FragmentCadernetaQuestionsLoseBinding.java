/*
 * Wraps the fragment_caderneta_questions_lose layout. bind looks up five required views under a
 * RelativeLayout root, in field order. It then either returns them in one holder whose fields
 * never change or throws, naming the first absent id. The two inflate overloads differ only in
 * whether a parent supplies layout params and receives the new root.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class FragmentCadernetaQuestionsLoseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctAnswer;

  @NonNull
  public final TextView correctAnswerLabel;

  /**
   * The cromo_container id also appears in other layouts. findViewById searches only the root
   * passed to bind and its descendants, so the match here comes from this layout's tree.
   */
  @NonNull
  public final LinearLayout cromoContainer;

  @NonNull
  public final LinearLayout nexttimeContainer;

  @NonNull
  public final TextView ohno;

  private FragmentCadernetaQuestionsLoseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctAnswer, @NonNull TextView correctAnswerLabel,
      @NonNull LinearLayout cromoContainer, @NonNull LinearLayout nexttimeContainer,
      @NonNull TextView ohno) {
    this.rootView = rootView;
    this.correctAnswer = correctAnswer;
    this.correctAnswerLabel = correctAnswerLabel;
    this.cromoContainer = cromoContainer;
    this.nexttimeContainer = nexttimeContainer;
    this.ohno = ohno;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaQuestionsLoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaQuestionsLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated RelativeLayout is returned rather than the parent.
    View root = inflater.inflate(R.layout.fragment_caderneta_questions_lose, parent, false);
    if (attachToParent) {
      // The caller must pass a parent when asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaQuestionsLoseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run correct_answer, correct_answer_label, cromo_container, nexttime_container,
      // ohno. If the label and ohno are both missing, the label's id is reported.
      id = R.id.correct_answer;
      TextView correctAnswer = rootView.findViewById(id);
      if (correctAnswer == null) {
        break missingId;
      }

      id = R.id.correct_answer_label;
      TextView correctAnswerLabel = rootView.findViewById(id);
      if (correctAnswerLabel == null) {
        break missingId;
      }

      id = R.id.cromo_container;
      LinearLayout cromoContainer = rootView.findViewById(id);
      if (cromoContainer == null) {
        break missingId;
      }

      id = R.id.nexttime_container;
      LinearLayout nexttimeContainer = rootView.findViewById(id);
      if (nexttimeContainer == null) {
        break missingId;
      }

      id = R.id.ohno;
      TextView ohno = rootView.findViewById(id);
      if (ohno == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Two TextViews and two
      // LinearLayouts sit next to each other, so swapping either pair would still compile but bind
      // the wrong views.
      return new FragmentCadernetaQuestionsLoseBinding((RelativeLayout) rootView, correctAnswer,
          correctAnswerLabel, cromoContainer, nexttimeContainer, ohno);
    }
    // id came from R.id, so getResourceName can resolve it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
