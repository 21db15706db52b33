package app.schedule

/** A part that schedules work on a result collector; the collector reads nothing from it. */
interface ScheduleOwner
