// Stand-in for EmojiRatingBar (not served here): the five choices, worst first.
package com.hadi.emojiratingbar;

public enum RateStatus {
    AWFUL,
    BAD,
    OKAY,
    GOOD,
    GREAT
}
