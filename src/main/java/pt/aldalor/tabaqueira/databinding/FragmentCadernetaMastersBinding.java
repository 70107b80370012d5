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
 * A ViewBinding for the {@code fragment_caderneta_masters} XML layout.
 */
public final class FragmentCadernetaMastersBinding implements ViewBinding {
	/**
	 * Always the view handed to bind, cast to ConstraintLayout.
	 */
	private final ConstraintLayout rootView;
	/**
	 * Card container of the Masters album.
	 */
	public final MaterialCardView cadernetaMastersContainer;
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
	public final Guideline guidelineMastersLogo1;
	/**
	 * Guideline to display the second logo.
	 */
	public final Guideline guidelineMastersLogo2;
	/**
	 * Guideline to display the third logo.
	 */
	public final Guideline guidelineMastersLogo3;
	/**
	 * Guideline to display the fourth logo.
	 */
	public final Guideline guidelineMastersLogo4;
	/**
	 * Guideline to display the fifth logo.
	 */
	public final Guideline guidelineMastersLogo5;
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

	private FragmentCadernetaMastersBinding(ConstraintLayout rootView,
			MaterialCardView cadernetaMastersContainer, LinearLayout cromoContainer, TextView empty,
			Guideline guidelineMastersLogo1, Guideline guidelineMastersLogo2, Guideline guidelineMastersLogo3,
			Guideline guidelineMastersLogo4, Guideline guidelineMastersLogo5,
			LinearProgressIndicator progressBar, ScrollView scrollView2, View touchTab) {
		this.rootView = rootView;
		this.cadernetaMastersContainer = cadernetaMastersContainer;
		this.cromoContainer = cromoContainer;
		this.empty = empty;
		this.guidelineMastersLogo1 = guidelineMastersLogo1;
		this.guidelineMastersLogo2 = guidelineMastersLogo2;
		this.guidelineMastersLogo3 = guidelineMastersLogo3;
		this.guidelineMastersLogo4 = guidelineMastersLogo4;
		this.guidelineMastersLogo5 = guidelineMastersLogo5;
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
	public static FragmentCadernetaMastersBinding inflate(LayoutInflater inflater) {
		// A null parent leaves the root's XML layout attributes unresolved, so the caller provides
		// LayoutParams when adding the view.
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
	public static FragmentCadernetaMastersBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Always inflated unattached so the returned view is this layout's root; attaching through
		// the inflater would return the parent instead.
		View root = inflater.inflate(R.layout.fragment_caderneta_masters, parent, false);
		if (attachToParent) {
			// Throws NullPointerException if attachToParent is true and parent is null.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the provided View to a new instance of {@link FragmentCadernetaMastersBinding}.
	 * <p>
	 * The following views are required:<ul>
	 *   <li>{@code R.id.caderneta_masters_container}</li>
	 *   <li>{@code R.id.cromo_container}</li>
	 *   <li>{@code R.id.empty}</li>
	 *   <li>{@code R.id.guideline_masters_logo_1}</li>
	 *   <li>{@code R.id.guideline_masters_logo_2}</li>
	 *   <li>{@code R.id.guideline_masters_logo_3}</li>
	 *   <li>{@code R.id.guideline_masters_logo_4}</li>
	 *   <li>{@code R.id.guideline_masters_logo_5}</li>
	 *   <li>{@code R.id.progress_bar}</li>
	 *   <li>{@code R.id.scrollView2}</li>
	 *   <li>{@code R.id.touch_tab}</li>
	 * </ul>
	 * @param rootView The ConstraintLayout of the inflated XML {@code R.layout.fragment_caderneta_masters}.
	 * @return This new {@link ViewBinding} object.
	 * @throws NullPointerException If a required subview could not be found in the layout.
	 */
	public static FragmentCadernetaMastersBinding bind(View rootView) {
		// On a missing view, break out with its id still in "id".
		int id;
		// id is set before each lookup, so a break leaves it on the first view not found; later
		// views go unchecked, so only one missing id is ever reported.
		missingId: {
			id = R.id.caderneta_masters_container;
			// There is no null check on rootView; a null argument throws NullPointerException at
			// this lookup.
			MaterialCardView cadernetaMastersContainer = rootView.findViewById(id);
			if (cadernetaMastersContainer == null) {
				break missingId;
			}

			// The search covers the root and all descendants and returns the first view with this
			// id it reaches.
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

			// Each of the five guidelines must exist; a layout lacking any one of them makes bind
			// throw.
			id = R.id.guideline_masters_logo_1;
			Guideline guidelineMastersLogo1 = rootView.findViewById(id);
			if (guidelineMastersLogo1 == null) {
				break missingId;
			}

			id = R.id.guideline_masters_logo_2;
			Guideline guidelineMastersLogo2 = rootView.findViewById(id);
			if (guidelineMastersLogo2 == null) {
				break missingId;
			}

			id = R.id.guideline_masters_logo_3;
			Guideline guidelineMastersLogo3 = rootView.findViewById(id);
			if (guidelineMastersLogo3 == null) {
				break missingId;
			}

			id = R.id.guideline_masters_logo_4;
			Guideline guidelineMastersLogo4 = rootView.findViewById(id);
			if (guidelineMastersLogo4 == null) {
				break missingId;
			}

			id = R.id.guideline_masters_logo_5;
			Guideline guidelineMastersLogo5 = rootView.findViewById(id);
			if (guidelineMastersLogo5 == null) {
				break missingId;
			}

			id = R.id.progress_bar;
			LinearProgressIndicator progressBar = rootView.findViewById(id);
			if (progressBar == null) {
				break missingId;
			}

			// Assigned as a ScrollView, so a view with this id of a different class throws
			// ClassCastException here.
			id = R.id.scrollView2;
			ScrollView scrollView2 = rootView.findViewById(id);
			if (scrollView2 == null) {
				break missingId;
			}

			// Declared as plain View, so any view class carrying this id passes.
			id = R.id.touch_tab;
			View touchTab = rootView.findViewById(id);
			if (touchTab == null) {
				break missingId;
			}

			// The root is cast rather than looked up, so a root that is not a ConstraintLayout
			// throws ClassCastException instead of the missing-view error.
			return new FragmentCadernetaMastersBinding((ConstraintLayout) rootView,
					cadernetaMastersContainer, cromoContainer, empty, guidelineMastersLogo1,
					guidelineMastersLogo2, guidelineMastersLogo3, guidelineMastersLogo4, guidelineMastersLogo5,
					progressBar, scrollView2, touchTab);
		}
		// The int id becomes its name, in the form package:id/touch_tab, so the message names the
		// missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
