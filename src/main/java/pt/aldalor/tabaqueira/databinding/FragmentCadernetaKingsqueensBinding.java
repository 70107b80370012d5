package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import pt.aldalor.tabaqueira.R;

/**
 * A ViewBinding for the {@code fragment_caderneta_kingsqueens} XML layout.
 */
public final class FragmentCadernetaKingsqueensBinding implements ViewBinding {
	/**
	 * Always the view given to bind, cast to ConstraintLayout.
	 */
	private final ConstraintLayout rootView;
	/**
	 * Card container of the Kings &amp; Queens album.
	 */
	public final MaterialCardView cadernetaKingsqueensContainer;
	/**
	 * Container for the Cromos.
	 */
	public final LinearLayout cromoContainer;
	/**
	 * The empty label.
	 */
	public final TextView empty;
	/**
	 * Guideline to display the first logo.
	 */
	public final Guideline guidelineKingsqueensLogo1;
	/**
	 * Guideline to display the second logo.
	 */
	public final Guideline guidelineKingsqueensLogo2;
	/**
	 * Guideline to display the third logo.
	 */
	public final Guideline guidelineKingsqueensLogo3;
	/**
	 * Guideline to display the fourth logo.
	 */
	public final Guideline guidelineKingsqueensLogo4;
	/**
	 * Guideline to display the fifth logo.
	 */
	public final Guideline guidelineKingsqueensLogo5;
	/**
	 * Progress bar.
	 */
	public final LinearProgressIndicator progressBar;
	/**
	 * Scroll view of the layout.
	 */
	public final ScrollView scrollView2;
	/**
	 * Touch area of the layout.
	 */
	public final View touchTab;

	private FragmentCadernetaKingsqueensBinding(ConstraintLayout rootView,
			MaterialCardView cadernetaKingsqueensContainer, LinearLayout cromoContainer, TextView empty,
			Guideline guidelineKingsqueensLogo1, Guideline guidelineKingsqueensLogo2,
			Guideline guidelineKingsqueensLogo3, Guideline guidelineKingsqueensLogo4,
			Guideline guidelineKingsqueensLogo5, LinearProgressIndicator progressBar,
			ScrollView scrollView2, View touchTab) {
		this.rootView = rootView;
		this.cadernetaKingsqueensContainer = cadernetaKingsqueensContainer;
		this.cromoContainer = cromoContainer;
		this.empty = empty;
		this.guidelineKingsqueensLogo1 = guidelineKingsqueensLogo1;
		this.guidelineKingsqueensLogo2 = guidelineKingsqueensLogo2;
		this.guidelineKingsqueensLogo3 = guidelineKingsqueensLogo3;
		this.guidelineKingsqueensLogo4 = guidelineKingsqueensLogo4;
		this.guidelineKingsqueensLogo5 = guidelineKingsqueensLogo5;
		this.progressBar = progressBar;
		this.scrollView2 = scrollView2;
		this.touchTab = touchTab;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflate a new instance of the layout from the given {@link LayoutInflater}.
	 * <p>
	 *
	 * @param inflater The inflater used to inflate the XML layout.
	 * @return The new instance of the binding for this fragment's XML layout.
	 */
	public static FragmentCadernetaKingsqueensBinding inflate(LayoutInflater inflater) {
		// With a null parent the root's layout attributes are dropped, so the caller must set
		// LayoutParams when attaching the returned root.
		return inflate(inflater, null, false);
	}

	/**
	 * Inflate and bind a new instance of the layout from the given {@link LayoutInflater}.
	 * <p>
	 * <p>
	 * @param inflater The inflater used to inflate the XML layout.
	 * @param parent Optional view to be the parent of the generated hierarchy (if {@code attachToParent} is
	 *               {@code true}), or else simply an object that provides a set of LayoutParams values for root of
	 *               the returned hierarchy (if {@code attachToParent} is {@code false}.)
	 * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent} parameter.
	 * @return The new instance of the binding for this fragment's XML layout.
	 */
	public static FragmentCadernetaKingsqueensBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflation never attaches here, since attaching through the inflater would return the
		// parent instead of the root this binding needs.
		View root = inflater.inflate(R.layout.fragment_caderneta_kingsqueens, parent, false);
		if (attachToParent) {
			// parent may be null only when attachToParent is false; otherwise this throws
			// NullPointerException.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the provided View to a new instance of {@link FragmentCadernetaKingsqueensBinding}.
	 * <p>
	 * The following views are required:<ul>
	 *   <li>{@code R.id.caderneta_kingsqueens_container}</li>
	 *   <li>{@code R.id.cromo_container}</li>
	 *   <li>{@code R.id.empty}</li>
	 *   <li>{@code R.id.guideline_kingsqueens_logo_1}</li>
	 *   <li>{@code R.id.guideline_kingsqueens_logo_2}</li>
	 *   <li>{@code R.id.guideline_kingsqueens_logo_3}</li>
	 *   <li>{@code R.id.guideline_kingsqueens_logo_4}</li>
	 *   <li>{@code R.id.guideline_kingsqueens_logo_5}</li>
	 *   <li>{@code R.id.progress_bar}</li>
	 *   <li>{@code R.id.scrollView2}</li>
	 *   <li>{@code R.id.touch_tab}</li>
	 * </ul>
	 * @param rootView The ConstraintLayout of the inflated XML {@code R.layout.fragment_caderneta_kingsqueens}.
	 * @return This new {@link ViewBinding} object.
	 * @throws NullPointerException If a required subview could not be found in the layout.
	 */
	public static FragmentCadernetaKingsqueensBinding bind(View rootView) {
		// On a missing view, break out with its id still in "id".
		int id;
		// Each step writes id before its lookup, so breaking out leaves id on the first missing
		// view; later views are not checked and not reported.
		missingId: {
			id = R.id.caderneta_kingsqueens_container;
			// rootView is not null-checked; a null argument throws NullPointerException at this
			// first lookup.
			MaterialCardView cadernetaKingsqueensContainer = rootView.findViewById(id);
			if (cadernetaKingsqueensContainer == null) {
				break missingId;
			}

			// cromo_container is the same id name used by the Gurus and Masters layouts; each
			// binding looks it up only under its own root.
			id = R.id.cromo_container;
			LinearLayout cromoContainer = rootView.findViewById(id);
			if (cromoContainer == null) {
				break missingId;
			}

			id = R.id.empty;
			TextView empty = rootView.findViewById(id);
			if (empty == null) {
				break missingId;
			}

			// All five logo guidelines are required; a layout lacking any one of them makes bind
			// throw.
			id = R.id.guideline_kingsqueens_logo_1;
			Guideline guidelineKingsqueensLogo1 = rootView.findViewById(id);
			if (guidelineKingsqueensLogo1 == null) {
				break missingId;
			}

			id = R.id.guideline_kingsqueens_logo_2;
			Guideline guidelineKingsqueensLogo2 = rootView.findViewById(id);
			if (guidelineKingsqueensLogo2 == null) {
				break missingId;
			}

			id = R.id.guideline_kingsqueens_logo_3;
			Guideline guidelineKingsqueensLogo3 = rootView.findViewById(id);
			if (guidelineKingsqueensLogo3 == null) {
				break missingId;
			}

			id = R.id.guideline_kingsqueens_logo_4;
			Guideline guidelineKingsqueensLogo4 = rootView.findViewById(id);
			if (guidelineKingsqueensLogo4 == null) {
				break missingId;
			}

			id = R.id.guideline_kingsqueens_logo_5;
			Guideline guidelineKingsqueensLogo5 = rootView.findViewById(id);
			if (guidelineKingsqueensLogo5 == null) {
				break missingId;
			}

			id = R.id.progress_bar;
			LinearProgressIndicator progressBar = rootView.findViewById(id);
			if (progressBar == null) {
				break missingId;
			}

			// The found view is assigned as a ScrollView, so a view with this id of another class
			// throws ClassCastException here rather than the missing-view error.
			id = R.id.scrollView2;
			ScrollView scrollView2 = rootView.findViewById(id);
			if (scrollView2 == null) {
				break missingId;
			}

			// Declared as plain View, so any view class with this id is accepted.
			id = R.id.touch_tab;
			View touchTab = rootView.findViewById(id);
			if (touchTab == null) {
				break missingId;
			}

			// The root itself is cast, not searched for, so a root of another type throws
			// ClassCastException.
			return new FragmentCadernetaKingsqueensBinding((ConstraintLayout) rootView,
					cadernetaKingsqueensContainer, cromoContainer, empty, guidelineKingsqueensLogo1,
					guidelineKingsqueensLogo2, guidelineKingsqueensLogo3, guidelineKingsqueensLogo4,
					guidelineKingsqueensLogo5, progressBar, scrollView2, touchTab);
		}
		// getResourceName turns the int id into a name in the form package:id/touch_tab for the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
