/*
 * Binds a reagent-detail activity's views: text and web views for each reagent property, a
 * LinearLayout container for each section, the toolbar, and the view-cart and add-to-cart buttons.
 * Clicks on those two buttons go to the activity's viewCart and addToCart methods. Every lookup is
 * required, so the layout must hold all of these ids with matching view classes. Only the two
 * buttons get listeners, and unbind detaches them after nulling every field; unbind may run only
 * once.
 */
package com.pelteren.tosohindia.Activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * Generic over the activity type so subclasses reuse the same binding; target is the only link
 * back to the activity, and unbind clears it first.
 */
public class ProductDetailReagentsBinder<T extends ProductDetailReagentsActivity> implements Unbinder {
    protected T target;

    /**
     * Raw button views kept only so unbind can remove their listeners.
     */
    private View viewCartView;
    private View addToCartView;

    public ProductDetailReagentsBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted strings only label the field in the Finder's error when a view is missing or
        // is of the wrong class.
        target.childSubCatName = finder.findRequiredViewAsType(source, R.id.tv_child_sub_category_name, "field 'childSubCatName'", TextView.class);
        target.productName = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productName'", TextView.class);
        target.overviewIntro = finder.findRequiredViewAsType(source, R.id.tv_overview, "field 'overviewIntro'", TextView.class);
        target.intentUse = finder.findRequiredViewAsType(source, R.id.tv_intent_use, "field 'intentUse'", TextView.class);
        target.analyteName = finder.findRequiredViewAsType(source, R.id.tv_analyte_name, "field 'analyteName'", TextView.class);
        target.method = finder.findRequiredViewAsType(source, R.id.tv_method, "field 'method'", TextView.class);
        // Several ids with a tv_ prefix are bound as WebView rather than TextView. The class
        // argument decides the check, so the layout element for each id must match the class given
        // here, whatever the prefix suggests.
        target.Assayprinciple = finder.findRequiredViewAsType(source, R.id.tv_principle, "field 'Assayprinciple'", WebView.class);
        target.calibrators = finder.findRequiredViewAsType(source, R.id.tv_calibrators, "field 'calibrators'", WebView.class);
        target.AssaySample = finder.findRequiredViewAsType(source, R.id.tv_sample_type, "field 'AssaySample'", WebView.class);
        target.assayRange = finder.findRequiredViewAsType(source, R.id.tv_assay_range, "field 'assayRange'", WebView.class);
        target.kitContents = finder.findRequiredViewAsType(source, R.id.tv_kit_contents, "field 'kitContents'", WebView.class);
        target.relatedComponents = finder.findRequiredViewAsType(source, R.id.tv_related_components, "field 'relatedComponents'", WebView.class);
        target.abbreviation = finder.findRequiredViewAsType(source, R.id.abbreviation, "field 'abbreviation'", TextView.class);
        target.calibrationStability = finder.findRequiredViewAsType(source, R.id.tv_calibration_stability, "field 'calibrationStability'", TextView.class);
        target.reactionTime = finder.findRequiredViewAsType(source, R.id.tv_reaction_time, "field 'reactionTime'", WebView.class);
        target.kitStorage = finder.findRequiredViewAsType(source, R.id.tv_storage, "field 'kitStorage'", TextView.class);
        // Here consumables is a TextView under tv_consumables, while reagentsConsumables further
        // down is a separate WebView field.
        target.consumables = finder.findRequiredViewAsType(source, R.id.tv_consumables, "field 'consumables'", TextView.class);
        target.toolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        // Each button is found once as a plain View, so the same reference backs the typed field,
        // the listener and the copy kept for unbind.
        view = finder.findRequiredView(source, R.id.btn_view_cart, "field 'viewCart' and method 'viewCart'");
        target.viewCart = finder.castView(view, R.id.btn_view_cart, "field 'viewCart'", Button.class);
        viewCartView = view;
        // The listener captures target from the constructor parameter, not the field. It therefore
        // keeps calling the activity even after this.target is null, until unbind removes the
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCart(p0);
            }
        });
        // Same pattern as the view-cart button, but forwarding to addToCart.
        view = finder.findRequiredView(source, R.id.btn_cart, "field 'addToCart' and method 'addToCart'");
        target.addToCart = finder.castView(view, R.id.btn_cart, "field 'addToCart'", Button.class);
        addToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToCart(p0);
            }
        });
        target.introduction = finder.findRequiredViewAsType(source, R.id.reagents_introduction, "field 'introduction'", WebView.class);
        target.reagentsConsumables = finder.findRequiredViewAsType(source, R.id.reagents_consumables, "field 'reagentsConsumables'", WebView.class);
        // Section containers are bound only as LinearLayout references; nothing here changes their
        // visibility, so any showing or hiding happens in the activity.
        target.type2Container = finder.findRequiredViewAsType(source, R.id.type2_container, "field 'type2Container'", LinearLayout.class);
        target.type1Container = finder.findRequiredViewAsType(source, R.id.type1_container, "field 'type1Container'", LinearLayout.class);
        target.analyteContainer = finder.findRequiredViewAsType(source, R.id.analyte_container, "field 'analyteContainer'", LinearLayout.class);
        target.methodContainer = finder.findRequiredViewAsType(source, R.id.method_container, "field 'methodContainer'", LinearLayout.class);
        target.assayContainer = finder.findRequiredViewAsType(source, R.id.assay_container, "field 'assayContainer'", LinearLayout.class);
        target.calibratorsContainer = finder.findRequiredViewAsType(source, R.id.calibrators_container, "field 'calibratorsContainer'", LinearLayout.class);
        target.sampleContainer = finder.findRequiredViewAsType(source, R.id.sample_container, "field 'sampleContainer'", LinearLayout.class);
        target.rangeContainer = finder.findRequiredViewAsType(source, R.id.range_container, "field 'rangeContainer'", LinearLayout.class);
        target.stabilityContainer = finder.findRequiredViewAsType(source, R.id.stability_container, "field 'stabilityContainer'", LinearLayout.class);
        target.reactionContainer = finder.findRequiredViewAsType(source, R.id.reaction_container, "field 'reactionContainer'", LinearLayout.class);
        target.kitContainer = finder.findRequiredViewAsType(source, R.id.kit_container, "field 'kitContainer'", LinearLayout.class);
        target.overviewContainer = finder.findRequiredViewAsType(source, R.id.overview_container, "field 'overviewContainer'", LinearLayout.class);
        target.kitContentContainer = finder.findRequiredViewAsType(source, R.id.kit_content_container, "field 'kitContentContainer'", LinearLayout.class);
        target.intentContainer = finder.findRequiredViewAsType(source, R.id.intent_container, "field 'intentContainer'", LinearLayout.class);
        target.relatedComponentsContainer = finder.findRequiredViewAsType(source, R.id.related_components_container, "field 'relatedComponentsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were cleared already; without this check, a second call
        // would reach the button views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here. A field added there must be added
        // here too, or the activity keeps a view reference after unbinding.
        target.childSubCatName = null;
        target.productName = null;
        target.overviewIntro = null;
        target.intentUse = null;
        target.analyteName = null;
        target.method = null;
        target.Assayprinciple = null;
        target.calibrators = null;
        target.AssaySample = null;
        target.assayRange = null;
        target.kitContents = null;
        target.relatedComponents = null;
        target.abbreviation = null;
        target.calibrationStability = null;
        target.reactionTime = null;
        target.kitStorage = null;
        target.consumables = null;
        target.toolBar = null;
        target.viewCart = null;
        target.addToCart = null;
        target.introduction = null;
        target.reagentsConsumables = null;
        target.type2Container = null;
        target.type1Container = null;
        target.analyteContainer = null;
        target.methodContainer = null;
        target.assayContainer = null;
        target.calibratorsContainer = null;
        target.sampleContainer = null;
        target.rangeContainer = null;
        target.stabilityContainer = null;
        target.reactionContainer = null;
        target.kitContainer = null;
        target.overviewContainer = null;
        target.kitContentContainer = null;
        target.intentContainer = null;
        target.relatedComponentsContainer = null;

        // Listener removal comes last and uses the retained raw views, because target.viewCart and
        // target.addToCart were just nulled.
        viewCartView.setOnClickListener(null);
        viewCartView = null;
        addToCartView.setOnClickListener(null);
        addToCartView = null;
    }
}
