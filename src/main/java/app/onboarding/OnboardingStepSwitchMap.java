/*
 * Builds, once at class initialization, a table sized to the number of OnboardingStep constants.
 * It maps slots 0 to 3 to the case numbers 1 to 4. Each store is wrapped so that a
 * NoSuchFieldError leaves its slot at 0.
 */
package app.onboarding;

public abstract class OnboardingStepSwitchMap {
	public static final int[] $SwitchMap$app$onboarding$OnboardingStep;

	static {
		int[] mapping = new int[OnboardingStep.values().length];
		try {
			OnboardingStep step = OnboardingStep.OnBoarding;
			mapping[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			OnboardingStep step = OnboardingStep.OnBoarding;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			OnboardingStep step = OnboardingStep.OnBoarding;
			mapping[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			OnboardingStep step = OnboardingStep.OnBoarding;
			mapping[3] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$onboarding$OnboardingStep = mapping;
	}
}
