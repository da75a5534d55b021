package app.reports;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

import app.reportdata.ReportEntry;

/** Sends reports at a limited rate. Nothing queues up, so the back-off exponent is always 0. */
public class ReportSender {
    public static class Counter {
        public final AtomicInteger droppedCount = new AtomicInteger();
    }

    public final Counter counter = new Counter();
    public final double ratePerMinute;
    public final double backoffBase;

    public ReportSender(double ratePerMinute, double backoffBase) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
    }

    /** No transport is reached: a sent report completes its task with itself. */
    public void sendReport(ReportEntry report, TaskCompletionSource<ReportEntry> tcs) {
        tcs.trySetResult(report);
    }

    public double retryExponent() {
        return 0;
    }
}
