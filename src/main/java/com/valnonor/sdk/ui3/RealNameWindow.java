/*
 * Builds the panel that shows the user's real-name details. createView constructs a
 * RealNameWindow, whose constructor inflates the layout into the static rootView and wires the
 * close button to RealNameCloseListener. It then finds the four info fields and starts a
 * RealNameInfoTask that fills them when it finishes. Each createView call replaces the previous
 * instance and root view.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * 
 * 查看实名信息
 * 
 */
public class RealNameWindow {

	Context	context;
	private LayoutInflater inflater;
	/**
	 * Static, so createView returns whichever root the latest construction inflated.
	 */
	private static LinearLayout rootView;

	private ImageView closeButton;

	private static RealNameWindow instance;

	private Handler handler = new Handler();
	TextView nameView;
	TextView codeView;
	TextView adultView;
	TextView limitView;

	RealNameWindow(Context context) {

		this.context = context;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_real_detailes"), null);
		closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
		closeButton.setOnClickListener(new RealNameCloseListener(this));
		// findViews has to run before loadRealInfo, because the task writes into these fields when
		// it completes.
		findViews();
		loadRealInfo();
	}

	public static LinearLayout createView(Context context) {

		// Both branches build a fresh window; the else only clears the old instance and root
		// first, so each call returns a newly inflated view.
		if (rootView == null) {
			instance = new RealNameWindow(context);
		} else {
			instance = null;
			rootView = null;
            instance = new RealNameWindow(context);
		}
		return rootView;
	}

	private void findViews(){
		nameView = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "name"));
		codeView = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "code"));
		adultView = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "istype"));
		limitView = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "limit"));
	}

	private void loadRealInfo(){
		new RealNameInfoTask(this).execute();
	}
}
