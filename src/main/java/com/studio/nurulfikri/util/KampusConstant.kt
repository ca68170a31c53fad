/*
 * Compile-time string constants shared across the app: version info, base URLs for media, a PDF
 * viewer and quizzes, API version segments, and a page size.
 */
package com.studio.nurulfikri.util

object KampusConstant {
    const val APP_VERSION = "0.0.1"
    const val APP_VERSION_CODE = "1"
    const val MEDIA_IMAGE_KELASKITA = "https://edu-portal.example/media/"
    const val PDF_READER = "https://edu-portal.example/viewerjs/#../media/"
    const val URL_TEST_TUGAS = "https://quiz-portal.example/quiz/"
    const val API_VERSION = "v1"
    const val API_VERSION_REGISTER = "v2"
    /**
     * Kept as a string, like every constant here.
     */
    const val PER_PAGE_LIST = "30"
    const val PACKAGE_NAME_CHROME = "com.android.chrome"
}
