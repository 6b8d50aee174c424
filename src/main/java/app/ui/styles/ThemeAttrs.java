package app.ui.styles;

public final class ThemeAttrs {

    // Attribute ids of a styleable.
    public static final int[] attrs = new int[]{ 16843087, 2130969099 };
}
