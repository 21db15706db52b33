/*
 * No-argument callback bound to a HomeFragment, where kind picks the action. Kind 0 asks the
 * fragment's view model to hide the item under a fixed key. Any other kind opens onboarding at the
 * ClassAndLanguageSelector step.
 */
package app.home.ui;

import com.zalvovik.testapp.ui.home.HomeFragment;

import navigation.OpenOnboardingKt;

import app.onboarding.OnboardingStep;

import kotlin.Unit;

public final class HomeFragmentAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentAction(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                HomeFragment f = this.fragment;
                f.getViewModel().hideItem("hide_home_register_test_notification");
                return Unit.INSTANCE;
            default:
                OnboardingStep mode = OnboardingStep.ClassAndLanguageSelector;
                HomeFragment target = this.fragment;
                OpenOnboardingKt.openOnboarding(target, mode);
                return Unit.INSTANCE;
        }
    }
}
