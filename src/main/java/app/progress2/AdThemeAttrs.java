package app.progress2;

/**
 * The array reference is final, but any caller can still overwrite its elements.
 */
public final class AdThemeAttrs {
    // Attribute resource ids of a styleable
    public static final int[] attrs = {2130968835, 2130968849, 2130969188, 2130969285, 2130969286, 2130969537};
}
