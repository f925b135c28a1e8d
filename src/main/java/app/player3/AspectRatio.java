package app.player3;

/**
 * Aspect ratio for video display.
 */
public enum AspectRatio {
    /** Match the parent size. */
    AR_MATCH_PARENT,
    /** 16:9 fit within parent. */
    AR_16_9_FIT_PARENT,
    /** 4:3 fit within parent. */
    AR_4_3_FIT_PARENT
}
