package biz.obretia.fenvelor.utils.allutils.videotrim;

/**
 * How the trimmer limits the selected range. The trimmers keep the ordinal as their trimMode
 * (MIN_MAX_DURATION is 3).
 */
public enum TrimType {
    DEFAULT,
    FIXED_DURATION,
    MIN_DURATION,
    MIN_MAX_DURATION
}
