// Stand-in for the ProgressActivity library (not served): com.vlonjatg.progressactivity.ProgressActivity,
// a layout that shows either its own children (content) or a loading, empty or error state; the
// content stays laid out, invisible, while a state shows over it.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProgressActivity extends RelativeLayout {

    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Children added from the layout (or later by the app) are the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != stateView) {
            contentViews.add(child);
        }
    }

    public void showContent() {
        setContentVisibility(View.VISIBLE);
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        showState(true, null, null, null, null, null);
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showState(false, emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showState(false, errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener);
    }

    private void showState(boolean loading, Drawable drawable, String title, String description,
                           String buttonText, View.OnClickListener listener) {
        setContentVisibility(View.INVISIBLE);
        if (stateView == null) {
            buildStateView();
        }
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateImage.setImageDrawable(drawable);
        stateImage.setVisibility(!loading && drawable != null ? View.VISIBLE : View.GONE);
        stateTitle.setText(title);
        stateTitle.setVisibility(loading ? View.GONE : View.VISIBLE);
        stateDescription.setText(description);
        stateDescription.setVisibility(loading ? View.GONE : View.VISIBLE);
        stateButton.setText(buttonText);
        stateButton.setOnClickListener(listener);
        stateButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (View view : contentViews) {
            view.setVisibility(visibility);
        }
    }

    private void buildStateView() {
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        stateImage = new ImageView(context);
        stateTitle = new TextView(context);
        stateTitle.setGravity(Gravity.CENTER);
        stateDescription = new TextView(context);
        stateDescription.setGravity(Gravity.CENTER);
        stateButton = new Button(context);
        stateView.addView(progressBar);
        stateView.addView(stateImage);
        stateView.addView(stateTitle);
        stateView.addView(stateDescription);
        stateView.addView(stateButton);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(stateView, params);
    }
}
