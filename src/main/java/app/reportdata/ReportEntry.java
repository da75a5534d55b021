/*
 * A report that ReportSender sends, identified only by its reportId.
 */
package app.reportdata;

public class ReportEntry {
    public final String reportId;

    public ReportEntry(String reportId) {
        this.reportId = reportId;
    }
}
