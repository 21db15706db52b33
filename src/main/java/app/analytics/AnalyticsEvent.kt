/*
 * Lists the analytics events the app logs as enum constants. Each constant carries in kind the
 * exact event name string the destinations receive; the constant's own name is used only in code.
 */
package app.analytics

/**
 * An event the app logs; kind is the event name the analytics destinations receive.
 */
enum class AnalyticsEvent(val kind: String) {
    ExternalLinkClick("external_link_click"),
    NotificationOpened("notification_opened"),
    QuestionFeedbackContactClick("question_feedback_contact_click"),
    SaleScreenOpen("sale_screen_open"),
    FailPreviousQuizStart("fail_previous_quiz_start"),
    FailYesterdayQuizStart("fail_yesterday_quiz_start"),
    HomePremiumButton("home_premium_button"),
    HomeShopButton("home_shop_button"),
    NotificationPermissionDenied("notification_permission_denied"),
    NotificationPermissionDismissed("notification_permission_dismissed"),
    NotificationPermissionFirstShown("notification_permission_first_shown"),
    NotificationPermissionGranted("notification_permission_granted"),
    /**
     * The sent name is "onboarding_seen", with no underscore inside "onboarding", so it does not
     * follow the constant name word by word; the same holds for OnBoardingSkipped.
     */
    OnBoardingSeen("onboarding_seen"),
    OnBoardingSkipped("onboarding_skipped"),
    OtherAppsOpen("other_apps_open"),
    QuestionFeedbackOpen("question_feedback_open"),
    ReviewsOpen("reviews_open"),
    SignInFailed("sign_in_failed"),
    SignInSuccess("sign_in_success"),
    ShareApp("share_app"),
    WebShopOpen("web_shop_open"),
}
