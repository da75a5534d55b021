package androidx.work;

/** Stands in for a WorkManager work type; only the type is used. */
public class COK1_2 {
}
