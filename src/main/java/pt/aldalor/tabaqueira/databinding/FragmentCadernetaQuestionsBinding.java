/*
 * Gives typed access to the views of the fragment_caderneta_questions layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves ten required views by id in a fixed order and throws on the first one missing. The view
 * at cromo_border is not kept as a plain View. It is handed to
 * CromoBorderIconsFullscreenBinding.bind, and callers reach its children through the nested
 * binding stored in cromoBorder.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import pt.aldalor.tabaqueira.R;

public final class FragmentCadernetaQuestionsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cadernetaLogo;

  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding for the subtree found at cromo_border, not the View itself. That subtree's
   * children are reached through this binding's own fields.
   */
  @NonNull
  public final CromoBorderIconsFullscreenBinding cromoBorder;

  @NonNull
  public final TextView jogapracromo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final TextView timerCountdown;

  private FragmentCadernetaQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cadernetaLogo, @NonNull MaterialCardView cardview,
      @NonNull LinearLayout container, @NonNull CromoBorderIconsFullscreenBinding cromoBorder,
      @NonNull TextView jogapracromo, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout questionContainer, @NonNull TextView questionText,
      @NonNull RelativeLayout textContainer, @NonNull TextView timerCountdown) {
    this.rootView = rootView;
    this.cadernetaLogo = cadernetaLogo;
    this.cardview = cardview;
    this.container = container;
    this.cromoBorder = cromoBorder;
    this.jogapracromo = jogapracromo;
    this.progressBar = progressBar;
    this.questionContainer = questionContainer;
    this.questionText = questionText;
    this.textContainer = textContainer;
    this.timerCountdown = timerCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCadernetaQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCadernetaQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attachToRoot is false, the call returns
    // the layout's RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_caderneta_questions, parent, false);
    // A true attachToParent with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCadernetaQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.caderneta_logo;
      ImageView cadernetaLogo = rootView.findViewById(id);
      if (cadernetaLogo == null) {
        break missingId;
      }

      id = R.id.cardview;
      MaterialCardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cromo_border;
      // Fetched as a plain View because only its presence is checked here. The nested binding
      // takes care of typing its contents.
      View cromoBorder = rootView.findViewById(id);
      if (cromoBorder == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything the nested bind throws escapes from here, and
      // the ids after cromo_border are never checked.
      CromoBorderIconsFullscreenBinding binding_cromoBorder = CromoBorderIconsFullscreenBinding.bind(cromoBorder);

      id = R.id.jogapracromo;
      TextView jogapracromo = rootView.findViewById(id);
      if (jogapracromo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.text_container;
      RelativeLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.timer_countdown;
      TextView timerCountdown = rootView.findViewById(id);
      if (timerCountdown == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentCadernetaQuestionsBinding((RelativeLayout) rootView, cadernetaLogo,
          cardview, container, binding_cromoBorder, jogapracromo, progressBar, questionContainer,
          questionText, textContainer, timerCountdown);
    }
    // id still holds the lookup that broke out. For example, if only timer_countdown were absent,
    // R.id.timer_countdown is the id whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
