package com.zalvovik.testapp.data

/**
 * One entry of the general item list: its name, the page it opens and its icon.
 */
data class GeneralItemLink(
    val name: String,
    val link: String,
    val imageLink: String,
)
