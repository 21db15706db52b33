/*
 * Jumps the pager to pageIndex without animation, as a suspendable job.
 */
package app.onboarding

class PageCollectJob(
    val state: OnBoardingState,
    val pageIndex: Int,
) {
    suspend fun run() {
        this.state.pagerState.scrollToPage(this.pageIndex)
    }
}
