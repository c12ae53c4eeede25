/*
 * Runnable posted by scheduleRetry that calls openFeedback once more, then clears the launcher's
 * retry handler and task.
 */
package com.talletia.feedback.sdk;

/**
 * 重新尝试打开反馈页面的任务。
 *
 */
class RetryTask implements Runnable {
    final FeedbackLauncher launcher;

    RetryTask(FeedbackLauncher feedbackLauncher) {
        this.launcher = feedbackLauncher;
    }

    @Override
    public void run() {
        launcher.openFeedback();
        launcher.cancelRetry();
    }
}
