package pt.aldalor.tabaqueira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pt.aldalor.tabaqueira.R;

/**
 * A ViewBinding for the {@code fragment_caderneta_fullscreen_month_seperator} XML layout.
 */
public final class FragmentCadernetaFullscreenMonthSeperatorBinding implements ViewBinding {
	private final LinearLayout rootView;
	/**
	 * Label for the Cromos gained.
	 */
	public final TextView cromosganhosLabel;
	/**
	 * Label for the month.
	 */
	public final TextView monthLabel;

	private FragmentCadernetaFullscreenMonthSeperatorBinding(LinearLayout rootView,
			TextView cromosganhosLabel, TextView monthLabel) {
		this.rootView = rootView;
		this.cromosganhosLabel = cromosganhosLabel;
		this.monthLabel = monthLabel;
	}

	@Override
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflate a new instance of the layout from the given {@link LayoutInflater}.
	 * <p>
	 *
	 * @param inflater The inflater used to inflate the XML layout.
	 * @return The new instance of the binding for this fragment's XML layout.
	 */
	public static FragmentCadernetaFullscreenMonthSeperatorBinding inflate(LayoutInflater inflater) {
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
	public static FragmentCadernetaFullscreenMonthSeperatorBinding inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		// Inflated unattached so the value returned is this layout's LinearLayout root and not the
		// parent; attaching, if asked for, happens just below.
		View root = inflater.inflate(R.layout.fragment_caderneta_fullscreen_month_seperator, parent, false);
		if (attachToParent) {
			// parent must be non-null whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Binds the provided View to a new instance of {@link FragmentCadernetaFullscreenMonthSeperatorBinding}.
	 * <p>
	 * The following views are required:<ul>
	 *   <li>{@code R.id.cromosganhos_label}</li>
	 *   <li>{@code R.id.month_label}</li>
	 * </ul>
	 * @param rootView The LinearLayout of the inflated XML {@code R.layout.fragment_caderneta_fullscreen_month_seperator}.
	 * @return This new {@link ViewBinding} object.
	 * @throws NullPointerException If a required subview could not be found in the layout.
	 */
	public static FragmentCadernetaFullscreenMonthSeperatorBinding bind(View rootView) {
		// On a missing view, break out with its id still in "id".
		int id;
		// Every lookup sets id before searching, so a break leaves id naming the first view not
		// found, and views after it are never checked.
		missingId: {
			id = R.id.cromosganhos_label;
			// rootView has no explicit null check here; a null argument fails at this call with a
			// NullPointerException.
			TextView cromosganhosLabel = rootView.findViewById(id);
			if (cromosganhosLabel == null) {
				break missingId;
			}

			id = R.id.month_label;
			TextView monthLabel = rootView.findViewById(id);
			if (monthLabel == null) {
				break missingId;
			}

			// The root is cast, not looked up, so a root that is not a LinearLayout throws
			// ClassCastException instead of the missing-view error.
			return new FragmentCadernetaFullscreenMonthSeperatorBinding((LinearLayout) rootView,
					cromosganhosLabel, monthLabel);
		}
		// The numeric id becomes its full name, in the form package:id/month_label, so the message
		// identifies the view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
