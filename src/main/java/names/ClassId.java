package names;

/** A class named by its package and its (possibly nested, dotted) name within it. */
public final class ClassId {
    private final FqName packageFqName;
    private final FqName relativeClassName;

    public ClassId(FqName packageFqName, FqName relativeClassName) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
    }

    public FqName packageFqName() {
        return packageFqName;
    }

    public FqName relativeClassName() {
        return relativeClassName;
    }
}
