package app.pay.task;

/**
 * Runs on the main looper and needs a non-null dialog and at least one value.
 */
public final class ProgressRunnable implements Runnable {
    public final PaymentTask task;
    public final String[] values;

    public ProgressRunnable(PaymentTask task, String[] values) {
        this.task = task;
        this.values = values;
    }

    // Shows the first progress text in the task's dialog
    @Override
    public final void run() {
        PaymentTask.getDialog(this.task).updateMessage(this.values[0]);
    }

}
