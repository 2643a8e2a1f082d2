package com.velvilin.iap.purchase_sdk

import android.util.Log

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * Observer to monitor the status of a WorkManager task and take action once it's completed.
 */
class WorkCompletionObserver<T>(
    private val request: OneTimeWorkRequest // The work request to be monitored
) : Observer<T> {

    override fun onChanged(value: T) {
        // Checked cast to a concrete type: a value that is not WorkInfo throws ClassCastException.
        val workInfo = value as WorkInfo // Cast the observed value to WorkInfo to get task status

        // Check if the work has finished
        if (workInfo.state.isFinished) {
            // Runs on any terminal state (succeeded, failed or cancelled), and responseMessage may
            // be null.
            Log.d(TAG, "worker ${workInfo.outputData.getString("responseMessage")}") // Log the result message from the work task
            WorkManager.getInstance().cancelWorkById(request.id) // Cancel the work request once finished
        }
    }
}
