/*
 * Gives typed access to the eleven required views of the activity_main layout: six Buttons, two
 * layout containers, two ImageViews and a Guideline. inflate builds the layout and hands the root
 * to bind. bind finds each view by id in declaration order and calls the private constructor only
 * when all are present; otherwise it throws and names the first missing id. The RelativeLayout
 * root is exposed through getRoot.
 */
package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to RelativeLayout so getRoot can return this narrower type
   * instead of View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btCaderneta and btTrade share the bt prefix of the Buttons, but they are layout containers, so
   * Button methods are not available on them.
   */
  @NonNull
  public final LinearLayoutCompat btCaderneta;

  @NonNull
  public final Button btHotSeat;

  @NonNull
  public final Button btLiveWow;

  @NonNull
  public final Button btPerfil;

  @NonNull
  public final Button btPosIt;

  @NonNull
  public final Button btRanking;

  @NonNull
  public final Button btRegulamento;

  @NonNull
  public final LinearLayout btTrade;

  @NonNull
  public final ImageView imageView4;

  /**
   * A Guideline is a View, so it is found with findViewById like the others, even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline imgMid;

  @NonNull
  public final ImageView logoWow;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btCaderneta, @NonNull Button btHotSeat,
      @NonNull Button btLiveWow, @NonNull Button btPerfil, @NonNull Button btPosIt,
      @NonNull Button btRanking, @NonNull Button btRegulamento, @NonNull LinearLayout btTrade,
      @NonNull ImageView imageView4, @NonNull Guideline imgMid, @NonNull ImageView logoWow) {
    this.rootView = rootView;
    this.btCaderneta = btCaderneta;
    this.btHotSeat = btHotSeat;
    this.btLiveWow = btLiveWow;
    this.btPerfil = btPerfil;
    this.btPosIt = btPosIt;
    this.btRanking = btRanking;
    this.btRegulamento = btRegulamento;
    this.btTrade = btTrade;
    this.imageView4 = imageView4;
    this.imgMid = imgMid;
    this.logoWow = logoWow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params are generated for the root. Attaching happens in the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order decides which id is reported when several are missing. If both bt_ranking and
    // logo_wow are absent, the break fires at bt_ranking and logo_wow is never checked.
    missingId: {
      id = R.id.bt_caderneta;
      LinearLayoutCompat btCaderneta = rootView.findViewById(id);
      if (btCaderneta == null) {
        break missingId;
      }

      id = R.id.bt_hotSeat;
      Button btHotSeat = rootView.findViewById(id);
      if (btHotSeat == null) {
        break missingId;
      }

      id = R.id.bt_liveWow;
      Button btLiveWow = rootView.findViewById(id);
      if (btLiveWow == null) {
        break missingId;
      }

      id = R.id.bt_perfil;
      Button btPerfil = rootView.findViewById(id);
      if (btPerfil == null) {
        break missingId;
      }

      id = R.id.bt_posIt;
      Button btPosIt = rootView.findViewById(id);
      if (btPosIt == null) {
        break missingId;
      }

      id = R.id.bt_ranking;
      Button btRanking = rootView.findViewById(id);
      if (btRanking == null) {
        break missingId;
      }

      id = R.id.bt_regulamento;
      Button btRegulamento = rootView.findViewById(id);
      if (btRegulamento == null) {
        break missingId;
      }

      id = R.id.bt_trade;
      LinearLayout btTrade = rootView.findViewById(id);
      if (btTrade == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_mid;
      Guideline imgMid = rootView.findViewById(id);
      if (imgMid == null) {
        break missingId;
      }

      id = R.id.logo_wow;
      ImageView logoWow = rootView.findViewById(id);
      if (logoWow == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast to RelativeLayout throws ClassCastException if the
      // layout's root is of another class.
      return new ActivityMainBinding((RelativeLayout) rootView, btCaderneta, btHotSeat, btLiveWow,
          btPerfil, btPosIt, btRanking, btRegulamento, btTrade, imageView4, imgMid, logoWow);
    }
    // Turns the integer held in id into its resource name, so the message points to the layout
    // entry that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
