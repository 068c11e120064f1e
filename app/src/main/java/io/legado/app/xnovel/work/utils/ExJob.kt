package io.legado.app.xnovel.work.utils

import kotlinx.coroutines.Job

/**
 * Cancels the job unless it is missing or already finished. Callable as job.cancelIfActive() or
 * cancelIfActive(job).
 */
fun Job?.cancelIfActive() {
    // A null job, or one that is completed or already cancelled, is left alone.
    if (this?.isActive == true) {
        cancel()
    }
}

@JvmName("cancelJobIfActive")
fun cancelIfActive(job: Job?) = job.cancelIfActive()
