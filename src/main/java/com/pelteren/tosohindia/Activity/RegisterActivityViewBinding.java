/*
 * Assigns the four EditText fields of a RegisterActivity and hooks two clickable views to its
 * methods, keeping those views so unbind can detach them. The constructor does all binding; unbind
 * clears the fields and listeners and marks the binding used.
 */
package com.pelteren.tosohindia.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pelteren.tosohindia.R;

/**
 * Binds the four registration inputs and wires the register and back taps. unbind may run only
 * once.
 */
public class RegisterActivityViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    private View registerView;
    private View buttonRegisterView;

    public RegisterActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.mobileNo = finder.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", EditText.class);
        target.emailId = finder.findRequiredViewAsType(source, R.id.email, "field 'emailId'", EditText.class);
        target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // The view with id register calls backToLogin, not userRegister; the button_register view
        // below calls userRegister.
        view = finder.findRequiredView(source, R.id.register, "method 'backToLogin'");
        registerView = view;
        // A DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a double tap does not call the target twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToLogin(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_register, "method 'userRegister'");
        buttonRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userRegister(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind finds null and throws
        // instead of clearing again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.mobileNo = null;
        target.emailId = null;
        target.password = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer reach the activity.
        registerView.setOnClickListener(null);
        registerView = null;
        buttonRegisterView.setOnClickListener(null);
        buttonRegisterView = null;
    }
}
