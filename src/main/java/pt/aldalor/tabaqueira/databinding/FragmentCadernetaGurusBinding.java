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
 * A ViewBinding for the {@code fragment_caderneta_gurus} XML layout.
 */
public final class FragmentCadernetaGurusBinding implements ViewBinding {
	/**
	 * Always the view passed to bind, cast to ConstraintLayout.
	 */
	private final ConstraintLayout rootView;
	/**
	 * Card container of the Gurus album.
	 */
	public final MaterialCardView cadernetaGurusContainer;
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
	public final Guideline guidelineGurusLogo1;
	/**
	 * Guideline to display the second logo.
	 */
	public final Guideline guidelineGurusLogo2;
	/**
	 * Guideline to display the third logo.
	 */
	public final Guideline guidelineGurusLogo3;
	/**
	 * Guideline to display the fourth logo.
	 */
	public final Guideline guidelineGurusLogo4;
	/**
	 * Guideline to display the fifth logo.
	 */
	public final Guideline guidelineGurusLogo5;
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

	private FragmentCadernetaGurusBinding(ConstraintLayout rootView,
			MaterialCardView cadernetaGurusContainer, LinearLayout cromoContainer, TextView empty,
			Guideline guidelineGurusLogo1, Guideline guidelineGurusLogo2, Guideline guidelineGurusLogo3,
			Guideline guidelineGurusLogo4, Guideline guidelineGurusLogo5,
			LinearProgressIndicator progressBar, ScrollView scrollView2, View touchTab) {
		this.rootView = rootView;
		this.cadernetaGurusContainer = cadernetaGurusContainer;
		this.cromoContainer = cromoContainer;
		this.empty = empty;
		this.guidelineGurusLogo1 = guidelineGurusLogo1;
		this.guidelineGurusLogo2 = guidelineGurusLogo2;
		this.guidelineGurusLogo3 = guidelineGurusLogo3;
		this.guidelineGurusLogo4 = guidelineGurusLogo4;
		this.guidelineGurusLogo5 = guidelineGurusLogo5;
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
	public static FragmentCadernetaGurusBinding inflate(LayoutInflater inflater) {
		// A null parent means the root's XML layout attributes are not turned into LayoutParams;
		// the caller supplies them when the view is added.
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
	public static FragmentCadernetaGurusBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Always inflated unattached so bind receives this layout's own root; attaching with true
		// would hand back the parent instead.
		View root = inflater.inflate(R.layout.fragment_caderneta_gurus, parent, false);
		if (attachToParent) {
			// Throws NullPointerException if parent is null while attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the provided View to a new instance of {@link FragmentCadernetaGurusBinding}.
	 * <p>
	 * The following views are required:<ul>
	 *   <li>{@code R.id.caderneta_gurus_container}</li>
	 *   <li>{@code R.id.cromo_container}</li>
	 *   <li>{@code R.id.empty}</li>
	 *   <li>{@code R.id.guideline_gurus_logo_1}</li>
	 *   <li>{@code R.id.guideline_gurus_logo_2}</li>
	 *   <li>{@code R.id.guideline_gurus_logo_3}</li>
	 *   <li>{@code R.id.guideline_gurus_logo_4}</li>
	 *   <li>{@code R.id.guideline_gurus_logo_5}</li>
	 *   <li>{@code R.id.progress_bar}</li>
	 *   <li>{@code R.id.scrollView2}</li>
	 *   <li>{@code R.id.touch_tab}</li>
	 * </ul>
	 * @param rootView The ConstraintLayout of the inflated XML {@code R.layout.fragment_caderneta_gurus}.
	 * @return This new {@link ViewBinding} object.
	 * @throws NullPointerException If a required subview could not be found in the layout.
	 */
	public static FragmentCadernetaGurusBinding bind(View rootView) {
		// On a missing view, break out with its id still in "id".
		int id;
		// Lookups run in the listed order, and the first one not found ends the block with id
		// still naming it, so only that view is reported even when several are missing.
		missingId: {
			id = R.id.caderneta_gurus_container;
			// A null rootView fails here with a NullPointerException, as there is no explicit
			// check.
			MaterialCardView cadernetaGurusContainer = rootView.findViewById(id);
			if (cadernetaGurusContainer == null) {
				break missingId;
			}

			id = R.id.cromo_container;
			LinearLayout cromoContainer = rootView.findViewById(id);
			if (cromoContainer == null) {
				break missingId;
			}

			// findViewById searches the root and all its descendants and returns the first view
			// with this id it meets.
			id = R.id.empty;
			TextView empty = rootView.findViewById(id);
			if (empty == null) {
				break missingId;
			}

			// Each of the five guidelines is required; a layout without any one of them makes bind
			// throw.
			id = R.id.guideline_gurus_logo_1;
			Guideline guidelineGurusLogo1 = rootView.findViewById(id);
			if (guidelineGurusLogo1 == null) {
				break missingId;
			}

			id = R.id.guideline_gurus_logo_2;
			Guideline guidelineGurusLogo2 = rootView.findViewById(id);
			if (guidelineGurusLogo2 == null) {
				break missingId;
			}

			id = R.id.guideline_gurus_logo_3;
			Guideline guidelineGurusLogo3 = rootView.findViewById(id);
			if (guidelineGurusLogo3 == null) {
				break missingId;
			}

			id = R.id.guideline_gurus_logo_4;
			Guideline guidelineGurusLogo4 = rootView.findViewById(id);
			if (guidelineGurusLogo4 == null) {
				break missingId;
			}

			id = R.id.guideline_gurus_logo_5;
			Guideline guidelineGurusLogo5 = rootView.findViewById(id);
			if (guidelineGurusLogo5 == null) {
				break missingId;
			}

			id = R.id.progress_bar;
			LinearProgressIndicator progressBar = rootView.findViewById(id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.scrollView2;
			ScrollView scrollView2 = rootView.findViewById(id);
			if (scrollView2 == null) {
				break missingId;
			}

			// Typed as plain View, so any view class carrying this id satisfies the check.
			id = R.id.touch_tab;
			View touchTab = rootView.findViewById(id);
			if (touchTab == null) {
				break missingId;
			}

			// The root is cast rather than found by id, so a root that is not a ConstraintLayout
			// throws ClassCastException, not the missing-view error.
			return new FragmentCadernetaGurusBinding((ConstraintLayout) rootView,
					cadernetaGurusContainer, cromoContainer, empty, guidelineGurusLogo1,
					guidelineGurusLogo2, guidelineGurusLogo3, guidelineGurusLogo4, guidelineGurusLogo5,
					progressBar, scrollView2, touchTab);
		}
		// The numeric id is turned into its name, in the form package:id/touch_tab, so the message
		// points to the view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
