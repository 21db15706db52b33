/*
 * Supplies the scheduler list for WorkManager: a SystemJobScheduler and a GreedyScheduler sharing
 * the same configuration and processor, with SystemJobService switched on while the list is built.
 */
package app.scheduling

import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger
import androidx.work.Scheduler
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.utils.taskexecutor.TaskExecutor

object SchedulerFactory {
    /**
     * Exposes the private createSchedulers as a SchedulersFactoryMethod value.
     */
    val factory: SchedulersFactoryMethod = SchedulerFactory::createSchedulers as SchedulersFactoryMethod

    private fun createSchedulers(
        context: Context,
        configuration: Configuration,
        taskExecutor: TaskExecutor,
        workDatabase: WorkDatabase,
        constraintTrackers: Trackers,
        processor: Processor
    ): List<Scheduler> {
        val systemJobScheduler = SystemJobScheduler(context, workDatabase, configuration)
        // The service component is enabled before the list is returned, so it is already on when
        // either scheduler gets work.
        ComponentHelper.setComponentEnabled(context, SystemJobService::class.java, true)
        Logger.get().debug(Schedulers.TAG,
            "Created SystemJobScheduler and enabled SystemJobService"
        )
        // GreedyScheduler gets a WorkLauncher built from the same processor and task executor it
        // is handed.
        return listOf(
            systemJobScheduler,
            GreedyScheduler(context, configuration, constraintTrackers, processor, WorkLauncher(processor, taskExecutor), taskExecutor)
        )
    }
}
