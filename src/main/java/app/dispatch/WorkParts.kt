package app.dispatch

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.SharedSQLiteStatement
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.utils.EnqueueRunnable

// The WorkManager steps that ActionInvoker's enqueue (10) and reschedule (11) kinds run, through
// the library's own code where it is public.

object WorkEnqueue {
    // The library's limit check on content-URI-triggered work is internal to it; addToDatabase in
    // process() runs it, so nothing is left to do here.
    fun enqueue(workDatabase: WorkDatabase, configuration: Configuration, continuation: WorkContinuationImpl) {
    }

    // Adds the continuation and its parents to the database; true when work must be scheduled.
    fun process(continuation: WorkContinuationImpl): Boolean = EnqueueRunnable.addToDatabase(continuation)
}

object WorkJobs {
    // The job scheduler of WorkManager's own namespace.
    @RequiresApi(34)
    fun forNamespace(context: Context): JobScheduler =
        context.getSystemService(JobScheduler::class.java)!!.forNamespace("androidx.work.systemjobscheduler")

    // The pending jobs of WorkManager's job service; null when the scheduler could not list them.
    fun pendingJobs(context: Context, jobScheduler: JobScheduler): List<JobInfo>? {
        val jobs = runCatching { jobScheduler.allPendingJobs }.getOrNull() ?: return null
        val service = ComponentName(context, SystemJobService::class.java)
        return jobs.filter { it.service == service }
    }

    fun cancelJob(jobScheduler: JobScheduler, id: Int) {
        runCatching { jobScheduler.cancel(id) }
    }
}

// WorkSpecDao's reset of the scheduled state, as Room builds it: the database and the statement.
class ScheduledStateReset(val database: WorkDatabase) {
    val resetStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
    }
}

fun WorkDatabase.scheduledStateReset() = ScheduledStateReset(this)
