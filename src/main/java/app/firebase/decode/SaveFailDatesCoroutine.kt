package app.firebase.decode

import failquiz.SaveFailDateParams
import failquiz.SaveFailDateUseCase

/**
 * Each date is saved only when non-null; the last date is written before the first, and either may
 * be skipped independently.
 */
suspend fun SaveFailDateUseCase.saveFailDates(
    lastFailDate: String?,
    firstFailDate: String?,
) {
    if (lastFailDate != null) {
        Nc.v_2.o(
            execute(SaveFailDateParams("last_daily_fail_quiz_date" to lastFailDate)),
            LastFailDateSaveStep(2, null),
        )
        f7.C_2.b()
    }

    if (firstFailDate == null) return

    Nc.v_2.o(
        execute(SaveFailDateParams("first_daily_fail_quiz_date" to firstFailDate)),
        FirstFailDateSaveStep(2, null),
    )
    f7.C_2.b()
}
