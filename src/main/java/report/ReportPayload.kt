package report

/** The content of a report (ReportApi). */
class ReportPayload
