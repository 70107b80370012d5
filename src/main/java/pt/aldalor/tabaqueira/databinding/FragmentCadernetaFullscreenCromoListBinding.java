package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

/**
 * A ViewBinding for the {@code fragment_caderneta_fullscreen_cromo_list} XML layout.
 */
public final class FragmentCadernetaFullscreenCromoListBinding implements ViewBinding {
	/**
	 * bind stores the same view in both fields, so rootView and cromoList always refer to one
	 * GridLayout.
	 */
	private final GridLayout rootView;
	/**
	 * The GridLayout that holds the Album Cromos
	 */
	public final GridLayout cromoList;

	private FragmentCadernetaFullscreenCromoListBinding(GridLayout rootView, GridLayout cromoList) {
		this.rootView = rootView;
		this.cromoList = cromoList;
	}

	@Override
	public GridLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflate a new instance of the layout from the given {@link LayoutInflater}.
	 * <p>
	 *
	 * @param inflater The inflater used to inflate the XML layout.
	 * @return The new instance of the binding for this fragment's XML layout.
	 */
	public static FragmentCadernetaFullscreenCromoListBinding inflate(LayoutInflater inflater) {
		// With a null parent the root's XML layout attributes are not turned into LayoutParams, so
		// the caller supplies them when adding the view.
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
	public static FragmentCadernetaFullscreenCromoListBinding inflate(LayoutInflater inflater, ViewGroup parent,
																	  boolean attachToParent) {
		// The layout is always inflated unattached and added by hand, because inflating with
		// attach set to true would return the parent rather than this layout's root.
		View root = inflater.inflate(R.layout.fragment_caderneta_fullscreen_cromo_list, parent, false);
		if (attachToParent) {
			// A null parent with attachToParent true throws a NullPointerException here.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the provided View to a new instance of {@link FragmentCadernetaFullscreenCromoListBinding}.
	 * <p>
	 * The root view itself is the cromo list.
	 * @param rootView The GridLayout of the inflated XML {@code R.layout.fragment_caderneta_fullscreen_cromo_list}.
	 * @return This new {@link ViewBinding} object.
	 * @throws NullPointerException If {@code rootView} is null.
	 */
	public static FragmentCadernetaFullscreenCromoListBinding bind(View rootView) {
		// The cast below accepts null, so without this check a null root would yield a binding
		// whose two fields are both null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// The layout's root must be a GridLayout; any other view type throws ClassCastException.
		GridLayout cromoList = (GridLayout) rootView;

		return new FragmentCadernetaFullscreenCromoListBinding((GridLayout) rootView, cromoList);
	}
}
