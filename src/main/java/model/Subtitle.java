package model;

/** A subtitle track: its url and its "label,LANG" name. */
public class Subtitle {
    public String url;
    public String label;
}
