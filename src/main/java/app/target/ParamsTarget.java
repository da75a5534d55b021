package app.target;

public interface ParamsTarget {
}
