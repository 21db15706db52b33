package navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import app.onboarding.OnboardingStep
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity

/**
 * Opens onboarding at [step] on top of the current screen.
 */
fun openOnboarding(fragment: Fragment, step: OnboardingStep) {
    fragment.startActivity(
        Intent(fragment.requireContext(), OnBoardingActivity::class.java)
            .putExtra("extra_on_boarding_pages", hashSetOf(step))
    )
}
