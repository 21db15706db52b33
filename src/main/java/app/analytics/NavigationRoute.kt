package app.analytics

/**
 * A screen an event came from; pathPattern is the navigation_route value the destinations receive.
 */
enum class NavigationRoute(val pathPattern: String) {
    CaseStudiesList("case_studies_list"),
    CourseList("course_list"),
    CoursePage("course_page"),
    CustomizeTest("customize_test"),
    OnBoarding("onboarding"),
    Settings("settings"),
}
