package model;

/** A unit of a reminder's custom period, as the spinner shows it. */
public enum PeriodType {
    DAY(1, "Dias"),
    WEEK(7, "Semanas"),
    MONTH(30, "Meses");

    public final int days;
    private final String label;

    PeriodType(int days, String label) {
        this.days = days;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
