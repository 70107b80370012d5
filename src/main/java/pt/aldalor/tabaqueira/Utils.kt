package pt.aldalor.tabaqueira

val PHOTO_PERMISSIONS = 122

val FONT_PATH = "font/iqos.otf"

/**
 * Three megabytes in bytes: 3 × 1024 × 1024 = 3145728.
 */
val MB_3 = 3145728

/**
 * Local date-time with no zone and no fractional seconds.
 */
internal val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
